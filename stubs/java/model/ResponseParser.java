// Stand-in for the parser of the log service's response, named by CctRequestAdapter.
package model;

import com.google.android.datatransport.cct.internal.LogResponse;

import java.io.IOException;
import java.io.Reader;

public final class ResponseParser {

    public static ResponseBody parse(Reader reader) throws IOException {
        return new ResponseBody(LogResponse.fromJson(reader).getNextRequestWaitMillis());
    }
}
