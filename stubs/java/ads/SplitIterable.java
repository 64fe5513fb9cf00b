// Stand-in for the ads SDK's split result, named by MultiTask.
package ads;

import java.util.Iterator;

import app.core.MultiTask;

public class SplitIterable implements Iterable<String> {
    public final MultiTask splitter;
    public final CharSequence text;

    public SplitIterable(MultiTask splitter, CharSequence text) {
        this.splitter = splitter;
        this.text = text;
    }

    @Override
    public Iterator<String> iterator() {
        return splitter.iterator(text);
    }
}
