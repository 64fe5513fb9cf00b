// Stand-in for the ads SDK's fetch result, named by MultiTask.
package ads;

import java.util.List;

public class FetchResult {
    public List items;
}
