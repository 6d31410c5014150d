// Stand-in for Play services' BeginSignInRequest.GoogleIdTokenRequestOptions (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.List;

public final class Options {
    public final boolean enabled;
    public final String label;
    public final String description;
    public final boolean verbose;
    public final String linkedServiceId;
    public final List scopes;
    public final boolean requestVerifiedPhoneNumber;
    public final Object extra;
    public final Object extension;

    public Options(boolean enabled, String label, String description, boolean verbose, String linkedServiceId, List scopes, boolean requestVerifiedPhoneNumber, Object extra, Object extension) {
        this.enabled = enabled;
        this.label = label;
        this.description = description;
        this.verbose = verbose;
        this.linkedServiceId = linkedServiceId;
        this.scopes = scopes;
        this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
        this.extra = extra;
        this.extension = extension;
    }
}
