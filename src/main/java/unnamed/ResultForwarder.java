/*
 * Routes an AuthResult either to a DeferredLinkApiMobile or to every consumer waiting under a
 * string key.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultForwarder implements ResultConsumer {
    public final int kind;
    public final Object target;

    public ResultForwarder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                DeferredLinkApiMobile deferredLinkApiMobile = (DeferredLinkApiMobile) target;
                AuthResult authResult = (AuthResult) obj;
                // A null result is delivered as AuthResult(-3), so deliver never receives null.
                if (authResult == null) {
                    authResult = new AuthResult(-3);
                }
                deferredLinkApiMobile.deliver(authResult);
                return;
            default:
                AuthResult result = (AuthResult) obj;
                ArrayList list;
                // The waiting list is taken and removed under the lock, so each list is delivered
                // at most once; the callbacks then run outside the lock.
                synchronized (KnownLocale.lock) {
                    list = (ArrayList) KnownLocale.pending.get((String) target);
                    if (list == null) {
                        return;
                    }
                    KnownLocale.pending.remove((String) target);
                }
                for (int i = 0; i < list.size(); i++) {
                    ((ResultConsumer) list.get(i)).accept(result);
                }
                return;
        }
    }
}
