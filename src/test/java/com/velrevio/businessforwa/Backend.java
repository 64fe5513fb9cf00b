package com.velrevio.businessforwa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.parse.ParseObject;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Test support: waits on the main looper for the local backend's answers, and saves seed rows
 * through the app's own Parse client (set up by MyApplication).
 */
public final class Backend {
    private Backend() {
    }

    /** Idles the main looper until the condition holds; fails after 20 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting on the backend");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A word no other test run has used, for tags and names. */
    public static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Saves an accepted group (class Accpet) and returns it. */
    public static ParseObject saveGroup(String name, List<String> tags, String uploadBy) throws Exception {
        ParseObject group = new ParseObject("Accpet");
        group.put("gname", name);
        group.put("gdesc", "About " + name);
        group.put("acclink", "https://chat.example/" + name);
        group.put("gtags", tags);
        if (uploadBy != null) group.put("uploadby", uploadBy);
        group.save();
        return group;
    }
}
