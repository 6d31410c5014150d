/*
 * Contract for a no-argument call that yields a UniversalStateMapper.
 */
package unnamed;

public interface ResultSupplier {
    UniversalStateMapper call();
}
