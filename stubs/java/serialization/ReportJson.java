// Stand-in for the crash report JSON helpers, named by BinaryImageAdapter.
package serialization;

import android.util.JsonReader;

import java.io.IOException;

public final class ReportJson {
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }
}
