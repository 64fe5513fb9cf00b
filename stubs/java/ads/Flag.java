// Stand-in for an ads SDK flag, named by MultiTask.
package ads;

import java.util.Map;

public class Flag {
    public final Object defaultValue;

    public Flag(Object defaultValue) {
        this.defaultValue = defaultValue;
        AdConfig.instance.flags.put(this, defaultValue);
    }

    /** Reads this flag from a map of flag values, falling back to the default. */
    public Object read(Object values) {
        Object value = ((Map<?, ?>) values).get(this);
        return value != null ? value : defaultValue;
    }
}
