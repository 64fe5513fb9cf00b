// Stand-in for the crash report JSON helpers, named by BinaryImageAdapter.
package serialization;

import android.util.JsonReader;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class ReportJson {
    public static final DataEncoder ENCODER = new JsonDataEncoderBuilder().build();

    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }
}
