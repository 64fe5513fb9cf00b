// Stand-in for the ads SDK's bridge to native JavaScript, named by MultiTask.
package ads;

import java.util.Map;

public class NativeJsBridge {
    public Sender messenger;

    public interface Sender {
        void send(String name, Map<String, ?> message);
    }
}
