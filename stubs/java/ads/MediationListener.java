// Stand-in for the ads SDK's mediation listener, named by MultiTask.
package ads;

import android.os.Bundle;
import android.os.RemoteException;

public interface MediationListener {
    void onAdFailedWithInfo(Bundle info) throws RemoteException;

    void onAdFailedWithMessage(int code, String message) throws RemoteException;

    void onAdFailedWithCode(int code) throws RemoteException;
}
