// Stand-in for the ads SDK's flag configuration, named by MultiTask.
package ads;

import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    public static final AdConfig instance = new AdConfig();

    /** Current value of each flag; a flag puts its default here when it is made. */
    public final Map<Flag, Object> flags = new HashMap<>();
}
