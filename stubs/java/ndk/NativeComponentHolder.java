// Stand-in for the holder of the crash reporter's native component, named by CctRequestAdapter.
package ndk;

import java.util.concurrent.atomic.AtomicReference;

public class NativeComponentHolder {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
