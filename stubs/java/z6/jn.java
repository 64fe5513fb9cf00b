// Stand-in for the ads SDK's ad request builder: the test device ids.
package z6;

import java.util.HashSet;

public final class jn {
    public final HashSet<String> d = new HashSet<>();
}
