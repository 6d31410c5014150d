// Stand-in for a renamed Tink internal (internal.SerializationRegistry); only what the bundled fragments call.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TypeRegistryTemplate {
    public final Map primary = new HashMap();
    public final Map secondary = new HashMap();
    public final Map tertiary = new HashMap();
    public final Map quaternary = new HashMap();
}
