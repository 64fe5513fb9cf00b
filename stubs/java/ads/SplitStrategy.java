// Stand-in for the strategy of the ads SDK's string splitter, named by MultiTask.
package ads;

public class SplitStrategy {
    public final Separator separator;

    public SplitStrategy(Separator separator) {
        this.separator = separator;
    }
}
