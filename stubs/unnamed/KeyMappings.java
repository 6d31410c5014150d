// Stand-in for a renamed Tink internal (internal.EnumTypeProtoConverter); only what the bundled fragments call.
package unnamed;

import java.util.Map;

public final class KeyMappings {
    public final Map toCode;
    public final Map fromCode;

    public KeyMappings(Map toCode, Map fromCode) {
        this.toCode = toCode;
        this.fromCode = fromCode;
    }
}
