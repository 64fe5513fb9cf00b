// Stand-in for the ads SDK's pair of lists, named by MultiTask.
package ads;

import java.util.List;

public class ListPair<A, B> {
    public final List<A> first;
    public final List<B> second;

    public ListPair(List<A> first, List<B> second) {
        this.first = first;
        this.second = second;
    }
}
