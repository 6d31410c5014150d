// Stand-in for the google_sign_in plugin's Pigeon completeWithError helper (renamed library helper); only what the bundled fragments call.
package unnamed;

import kotlin.Result;

public final class CallbackHelpers {
    private CallbackHelpers() {
    }

    public static void failWith(RecordHandler callback, AuthorizationError error) {
        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
    }
}
