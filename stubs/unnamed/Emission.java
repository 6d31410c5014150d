// Stand-in for an Rx emission value (renamed library internal); only what the fragments name.
package unnamed;

public class Emission {
}
