// Stand-in for a renamed Tink internal (proto.KeyTemplate); only what the bundled fragments call.
package unnamed;

public final class KeyTemplateData {
    public String typeUrl;
    public Object value;
    public KeyPrefixType outputPrefixType;
}
