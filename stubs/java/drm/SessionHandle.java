// Stand-in for a DRM session, named by RunnableTask.
package drm;

public interface SessionHandle {
    void release(Object dispatcher);
}
