// Stand-in for the crash report model, named by BinaryImageAdapter.
package report;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CrashReport {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
