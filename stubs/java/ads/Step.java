// Stand-in for a step of the ads SDK's pipeline, named by MultiTask.
package ads;

public interface Step {
}
