/*
 * Starts one activity chosen by the screen system property and lets the main looper run for about
 * five seconds. It then saves a PNG of the window and a text file listing the text of every shown,
 * non-empty TextView in depth-first order. If a dialog is showing, the dialog gets its own PNG,
 * and its texts follow a separator line in the same text file.
 */
package com.velrevio.businessforwa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: scripts/start.sh runs it to start a screen (-Dscreen=MainActivity, SearchActivity,
 * addgroup, help, FavoriteActivity) and write target/screen/NAME.png and NAME.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class ScreenLauncher {

    @Test
    public void launch() throws Exception {
        String screen = System.getProperty("screen", "MainActivity");
        // MainActivity sits in the base package, SearchActivity in .home and every other name in
        // .notifications, so help resolves to com.velrevio.businessforwa.notifications.help.
        String pkg = screen.equals("MainActivity") ? "" : screen.equals("SearchActivity") ? ".home" : ".notifications";
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName("com.velrevio.businessforwa" + pkg + "." + screen).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Gives the backend's answers time to arrive on the main looper.
        for (int i = 0; i < 50; i++) {
            // 50 rounds of idle plus a 100 ms sleep come to about five seconds in total.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        File dir = new File("target/screen");
        dir.mkdirs();
        try (PrintWriter texts = new PrintWriter(new File(dir, screen + ".txt"), "UTF-8")) {
            write(activity.getWindow().getDecorView(), new File(dir, screen + ".png"), texts);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                texts.println("--- dialog");
                write(dialog.getWindow().getDecorView(), new File(dir, screen + "-dialog.png"), texts);
            }
        }
    }

    private static void write(View root, File png, PrintWriter texts) throws Exception {
        // The bitmap matches the root's laid-out size, which follows from the screen qualifiers in
        // @Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        collect(root, texts);
    }

    private static void collect(View view, PrintWriter texts) {
        // A hidden view hides its whole subtree, so none of that subtree's texts are listed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
