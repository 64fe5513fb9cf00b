package app.typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * A helper class for managing files needed for TypefaceCompat.
 */
public class TypefaceCompatUtil {

    private static final String TAG = "TypefaceCompatUtil";
    private static final String CACHE_FILE_PREFIX = ".font";

    /**
     * Mmap the given fd and make the buffer read only.
     *
     * @return mapped ByteBuffer or null if the descriptor cannot be opened or an I/O error occurs.
     */
    public static ByteBuffer mmap(Context context, CancellationSignal cancellationSignal, Uri uri) {
        final ContentResolver resolver = context.getContentResolver();
        // Opening failures, including a missing file, arrive as IOException and return null. A
        // cancelled signal is not caught here.
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", cancellationSignal)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                final FileChannel channel = fis.getChannel();
                final long size = channel.size();
                // A mapping does not depend on its channel, so the buffer stays valid after
                // try-with-resources closes the stream and descriptor.
                final MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
                return map;
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static File getTempFile(Context context) {
        final File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Putting the pid and tid in the prefix keeps names from different processes and threads
        // apart, so collisions come mostly from leftover files.
        final String prefix = new StringBuilder(CACHE_FILE_PREFIX).append(Process.myPid()).append("-")
                .append(Process.myTid()).append("-").toString();
        // createNewFile returns false when the name already exists, so the loop moves on. After
        // 100 taken or failing names the method gives null.
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                boolean result = file.createNewFile();
                if (result) {
                    return file;
                }
            } catch (IOException e) {
                // Ignore and continue to the next file.
            }
        }
        return null;
    }

    /**
     * Copies the raw resource with the given id into the file. Close failures of the resource
     * stream are ignored.
     */
    public static boolean copyRawResource(File file, Resources res, int id) {
        InputStream is = null;
        try {
            is = res.openRawResource(id);
            return copyToFile(file, is);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Ignore close failures.
                }
            }
        }
    }

    /**
     * Copies the input stream into the file and closes the file when done. The input stream is
     * not closed.
     *
     * @return true if the copying was successful, false if an I/O error occurred.
     */
    public static boolean copyToFile(File file, InputStream is) {
        // Disk writes may run on a thread whose policy forbids them. The old policy is restored in
        // finally on every path.
        StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskWrites();
        FileOutputStream os = null;
        try {
            // Passing false truncates any earlier content instead of appending.
            os = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int readLen;
            while ((readLen = is.read(buffer)) != -1) {
                os.write(buffer, 0, readLen);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Error copying resource contents to temp file: " + e.getMessage());
            // The file is not deleted here, so it may hold partial content.
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Ignore close failures.
                }
            }
            StrictMode.setThreadPolicy(old);
        }
    }
}
