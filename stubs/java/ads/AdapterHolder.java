// Stand-in for the ads SDK's holder of a mediation adapter, named by MultiTask.
package ads;

public class AdapterHolder {
    public Object adapter;
}
