// Stand-in for a listener call kept for later, named by RunnableTask.
package app.core;

import util.FlagSet;
import util.ListenerSet;

public class DeferredCall {
    public ListenerSet.IterationFinishedEvent target;
    public Object arg;
    public FlagSet extra;
}
