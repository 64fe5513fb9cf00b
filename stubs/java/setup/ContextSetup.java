// Stand-in for a setup made from a context and a config, named by MultiTask.
package setup;

import android.content.Context;

public class ContextSetup {
    public ContextSetup(Context context, SetupConfig config) {
    }
}
