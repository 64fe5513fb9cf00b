// Stand-in for a holder of the current status, named by MultiTask.
package status;

public interface StatusHolder {
    Object getStatus();
}
