// Stand-in for the ads SDK's built ad request.
package z6;

import java.util.HashSet;
import java.util.Set;

public final class kn {
    public final Set<String> testDevices;

    public kn(jn builder) {
        this.testDevices = new HashSet<>(builder.d);
    }
}
