// Stand-in for a renamed protobuf-lite internal (CodedInputStream); only what the bundled fragments call.
package unnamed;

public abstract class CodedInput {
}
