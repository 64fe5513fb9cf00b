// Stand-in for the default behaviour of ExtractorsFactory, named by BinaryImageAdapter.
package extractor;

import android.net.Uri;

import java.util.Map;

public final class ExtractorsFactoryDefaults {

    /** The uri and response headers do not change the choice by default. */
    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}
