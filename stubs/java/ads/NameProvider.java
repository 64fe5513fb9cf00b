// Stand-in for an ads SDK name provider, named by MultiTask.
package ads;

import android.os.RemoteException;

public interface NameProvider {
    String getName() throws RemoteException;
}
