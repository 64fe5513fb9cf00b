// Stand-in for the log service's response, named by CctRequestAdapter.
package model;

public class ResponseBody {
    public final long nextRequestMillis;

    public ResponseBody(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }
}
