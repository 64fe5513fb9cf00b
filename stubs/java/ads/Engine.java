// Stand-in for the ads SDK's JavaScript engine, named by MultiTask.
package ads;

public interface Engine {
    void markDestroyable();
}
