// Stand-in for the ads SDK's split iterator, named by MultiTask.
package ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.core.MultiTask;

/**
 * Gives the pieces between separator characters, each passed through the splitter's trimmer.
 */
public class SplitIterator implements Iterator<String> {
    public final SplitStrategy strategy;
    public final MultiTask splitter;
    public final CharSequence text;
    public int position;

    public SplitIterator(SplitStrategy strategy, MultiTask splitter, CharSequence text) {
        this.strategy = strategy;
        this.splitter = splitter;
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        return position <= text.length();
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int end = position;
        while (end < text.length() && !strategy.separator.matches(text.charAt(end))) {
            end++;
        }
        String piece = text.subSequence(position, end).toString();
        position = end + 1;
        return ((Trimmer) splitter.first).trim(piece);
    }
}
