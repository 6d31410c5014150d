// Stand-in for an Rx collector input (renamed library internal); only what MappingFunction names.
package unnamed;

public interface Input {
}
