// Stand-in for an ads SDK loader job, named by MultiTask.
package ads;

public interface Job {
}
