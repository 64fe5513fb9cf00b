// Stand-in for a factory of media extractors, named by BinaryImageAdapter and TypedAdapter.
package extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors();

    Extractor[] createExtractors(Uri uri, Map map);
}
