// Stand-in for an item of the ads SDK's pair of lists, named by MultiTask.
package ads;

public interface PairItem {
}
