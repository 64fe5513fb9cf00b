// Stand-in for the crash reporter's native component, named by TypedAdapter and CctRequestAdapter.
package ndk;

public interface NativeComponent {
    void startSession(String sessionId);
}
