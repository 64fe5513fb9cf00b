// Stand-in for an ads SDK key/value writer, named by MultiTask.
package ads;

public interface KeyValueWriter {
    void put(String key, String value);
}
