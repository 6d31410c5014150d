// Stand-in for kotlin.collections.AbstractCollection (renamed library class); only what ActionDispatcher names.
package unnamed;

import java.util.AbstractCollection;

public abstract class BaseCollection extends AbstractCollection {
}
