// Stand-in for the context of an ads SDK pipeline step, named by MultiTask.
package flow;

import ads.Pipeline;

public class StepContext {
    public Pipeline pipeline;
}
