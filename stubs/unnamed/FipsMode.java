// Stand-in for a renamed Tink internal (config.internal.TinkFipsUtil); only what the bundled fragments call.
package unnamed;

import java.util.logging.Logger;

public final class FipsMode {
    public static final Logger logger = Logger.getLogger(FipsMode.class.getName());

    private FipsMode() {
    }

    public static boolean isEnabled() {
        // This stub is fixed at false, whereas Tink's reports whether FIPS-only mode is on.
        return false;
    }
}
