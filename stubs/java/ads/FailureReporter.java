// Stand-in for an ads SDK failure reporter, named by MultiTask.
package ads;

import android.os.Bundle;
import android.os.RemoteException;

public interface FailureReporter {
    void report(Bundle info) throws RemoteException;
}
