// Stand-in for the session event listeners, named by BinaryImageAdapter and CctRequestAdapter.
package session;

public final class SessionEvents {
    public interface Listener {
        void onReady();

        void onError(Exception error);
    }
}
