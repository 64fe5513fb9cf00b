// Stand-in for the ads SDK's pair of lists, named by MultiTask.
package ads;

import java.util.List;

public class ListPair<A, B> {
    public ListPair(List<A> first, List<B> second) {
    }
}
