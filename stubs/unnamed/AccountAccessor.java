// Stand-in for Play services' IAccountAccessor (renamed library internal); only what the bundled fragments call.
package unnamed;

import android.accounts.Account;
import android.os.RemoteException;

public interface AccountAccessor {
    Account getAccount() throws RemoteException;
}
