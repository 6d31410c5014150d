/*
 * Task body for the disconnect reply that only stores the call, the activity and the session id it
 * was built with; invoke always answers Boolean.TRUE whatever those hold.
 */
package unnamed;

import com.example.hccc.MainActivity;

/**
 * The reply to disconnect, run on the io executor after the connection was closed on the caller's
 * thread. session is the session id right after that close.
 */
public final class DisconnectTask implements TaskBody {
    public final CommandArguments call;
    public final MainActivity activity;
    public final long session;

    public DisconnectTask(CommandArguments call, MainActivity activity, long session) {
        this.call = call;
        this.activity = activity;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        return Boolean.TRUE;
    }
}
