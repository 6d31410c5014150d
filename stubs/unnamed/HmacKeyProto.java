// Stand-in for a renamed Tink internal (proto.HmacKey); only what the bundled fragments call.
package unnamed;

public abstract class HmacKeyProto {
}
