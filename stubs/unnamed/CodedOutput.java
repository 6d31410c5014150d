// Stand-in for a renamed protobuf-lite internal (CodedOutputStream); only what the bundled fragments call.
package unnamed;

public abstract class CodedOutput {
}
