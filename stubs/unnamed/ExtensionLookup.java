// Stand-in for a renamed protobuf-lite internal (ExtensionRegistryLite); only what the bundled fragments call.
package unnamed;

public class ExtensionLookup {
}
