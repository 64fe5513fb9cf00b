// Stand-in for the transport backend that posts batched logs, named by CctRequestAdapter.
package cct;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

public class CctTransportBackend {
    public DataEncoder dataEncoder;
    public int readTimeout;

    public static class HttpRequest {
        public URL url;
        public BatchedLogRequest requestBody;
        public String apiKey;
    }

    public static class HttpResponse {
        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
        }
    }
}
