/*
 * Abstract subclass of EntityBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractEntityBase extends EntityBase {}
