/*
 * Drives the addgroup form under Robolectric against the Parse server the SDK is set up for.
 * Before each test it grants location and storage permissions, turns the first-start help off and
 * signs up a new user, and after each test it logs out. Helpers fill fields, press the positive
 * button of the latest dialog, push GPS fixes and walk the icon through the gallery picker. The
 * tests cover the order of the form's checks, the upload with icon, tags and location, edits under
 * different ACLs, starting and stopping location updates, the permission request through Dexter,
 * pasting a link and the back prompt.
 */
package com.velrevio.businessforwa.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.DexterActivity;
import com.parse.ParseACL;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseSession;

import bolts.Task;
import com.parse.ParseUser;
import com.velrevio.businessforwa.Backend;
import com.velrevio.businessforwa.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import app.main.SharedPost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddGroupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ParseUser user;

    @Before
    public void signUp() throws Exception {
        // Granted up front so location and the icon pick need no prompt; the Dexter test denies
        // location again itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // With showhelp false, opening addgroup starts no help screen, so the next started
        // activity in the tests is the one they expect; firstStartOpensHelpOnce removes the key to
        // reach that path.
        prefs().edit().putBoolean("showhelp", false).apply();
        user = new ParseUser();
        user.setUsername(Backend.unique("adder"));
        user.setPassword("secret");
        // The uploads below are checked against this user, through its uploaded relation and the
        // ACL on edited objects.
        user.signUp();
    }

    @After
    public void signOut() {
        // Clears the current user so the next test's signUp starts from no session.
        ParseUser.logOut();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(app.getString(R.string.saveprefer), 0);
    }

    private static addgroup open(Intent intent) {
        // setup() runs create, start and resume, so the views and fields the tests read already
        // exist.
        return Robolectric.buildActivity(addgroup.class, intent).setup().get();
    }

    private static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Presses the positive button of whatever dialog opened last, so it must be called right after
     * the action that shows the dialog.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An await whose condition is already true is used in these tests as a pause after an
        // action.
        Backend.await(() -> true);
    }

    /**
     * A check that throws, such as a query that fails, counts as a false answer instead of failing
     * the test at once.
     */
    private static void awaitServer(Callable<Boolean> check) {
        Backend.await(() -> {
            try {
                return check.call();
            } catch (Exception e) {
                return false;
            }
        });
    }

    private void simulateFix(double lat, double lng) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is switched on before each fix because a disabled provider would not pass
        // the fix on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        // The fix goes to every listener the manager holds, so addgroup must already have asked
        // for updates.
        Backend.await(() -> true);
    }

    /** Taps the icon, chooses the gallery and returns the file's Uri through ImagePickerActivity. */
    private void pickIcon(addgroup activity) throws Exception {
        // A real 40 by 30 PNG in the cache directory, so the picker hands back a file that can be
        // read.
        File png = new File(app.getCacheDir(), Backend.unique("icon") + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.groupImage.performClick();
        Backend.await(() -> true);
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the choice dialog is the gallery.
        choices.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult toPicker = shadowOf(activity).getNextStartedActivityForResult();
        // addgroup must start the picker with request code 2, and the same intent is used as the
        // key when the result is returned at the end.
        assertEquals(2, toPicker.requestCode);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker.intent).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The gallery's answer goes to the picker, which must finish with a result of its own
        // rather than stay open.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are passed back to addgroup as the answer to the
        // request above.
        shadowOf(activity).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void firstStartOpensHelpOnce() {
        // Without the key, the first open starts help and must record that, because the second
        // open below starts nothing.
        prefs().edit().remove("showhelp").apply();
        addgroup first = open(new Intent());
        assertEquals(help.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(open(new Intent())).getNextStartedActivity());
    }

    @Test
    public void invalidFormsGiveTheirMessageAndSaveNothing() throws Exception {
        addgroup activity = open(new Intent());
        TextInputLayout name = activity.findViewById(R.id.textInputLayout);
        // textView5 is the save action, and each press here stops at the next rule: no image, then
        // an empty name, then "abcd" (4 characters) too short, then "abcde" (5) passes and the
        // empty link is refused.
        activity.findViewById(R.id.textView5).performClick();
        assertEquals(app.getString(R.string.image_not_selected), ShadowToast.getTextOfLatestToast());
        pickIcon(activity);
        activity.findViewById(R.id.textView5).performClick();
        assertEquals(app.getString(R.string.enter_grop_name), name.getError());
        text(activity, R.id.gropname, "abcd");
        activity.findViewById(R.id.textView5).performClick();
        assertEquals(app.getString(R.string.namemut), name.getError());
        text(activity, R.id.gropname, "abcde");
        activity.findViewById(R.id.textView5).performClick();
        assertEquals(app.getString(R.string.enterLink), ((TextInputLayout) activity.findViewById(R.id.textInputLayout3)).getError());
        // The confirm dialog, the only way to a save, never opened and the group stays unfilled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(activity.group.title);
    }

    @Test
    public void confirmedGroupIsUploadedWithIconTagsAndLocation() throws Exception {
        String name = Backend.unique("group");
        addgroup activity = open(new Intent());
        pickIcon(activity);
        text(activity, R.id.gropname, name);
        text(activity, R.id.linkinput, "https://chat.example/" + name);
        text(activity, R.id.inputdesc, "About " + name);
        text(activity, R.id.gettag1, "one");
        text(activity, R.id.gettag2, "two");
        // textView4 adds an extra tag field, firstTagView, whose text becomes the third tag.
        activity.findViewById(R.id.textView4).performClick();
        ((EditText) activity.firstTagView.findViewById(R.id.plustag1)).setText("three");
        // No fix is known yet, so the switch must make the activity ask for updates, and
        // locationCallback turns non-null when it does.
        activity.locationSwitch.performClick();
        Backend.await(() -> activity.locationCallback != null);
        // No fix is known yet: the settings check passes and the fix arrives as an update.
        simulateFix(48.85, 2.35);
        // The first confirmation accepts the location, after which ownerId holds latitude and
        // longitude joined by ">>", as in "48.85>>2.35".
        yes();
        assertEquals("48.85>>2.35", activity.group.ownerId);
        activity.findViewById(R.id.textView5).performClick();
        // The second confirmation is for the save itself; the activity finishes without waiting
        // for the upload.
        yes();
        assertTrue(activity.isFinishing());

        // The save must add the new object to the user's uploaded relation, so this query finds it
        // only if that link was made.
        ParseQuery<ParseObject> relation = user.getRelation("uploaded").getQuery();
        awaitServer(() -> relation.count() == 1);
        ParseObject saved = relation.include("uploadby").getFirst();
        assertEquals(name, saved.getString("gname"));
        assertEquals("https://chat.example/" + name, saved.getString("glink"));
        assertEquals("About " + name, saved.getString("gdesc"));
        assertEquals(Arrays.asList("one", "two", "three"), saved.getList("gtags"));
        // Only the longitude is compared, within 1e-9, as the stored point is a double.
        assertEquals(2.35, saved.getParseGeoPoint("glocation").getLongitude(), 1e-9);
        assertEquals(user.getObjectId(), saved.getParseUser("uploadby").getObjectId());
        ParseFile icon = saved.getParseFile("groicon");
        // The icon is stored under a name ending in groupIcon.jpg even though a PNG was picked,
        // and it must not be empty.
        assertTrue(icon.getName().endsWith("groupIcon.jpg") && icon.getData().length > 0);
        // A local Room row keyed by the server's objectId must carry the title once the upload is
        // done.
        Backend.await(() -> {
            try (Cursor row = MyDatabase.getDatabase(app).query("SELECT title FROM MyRoom WHERE uploadid = ?", new Object[]{saved.getObjectId()})) {
                return row.moveToFirst() && name.equals(row.getString(0));
            }
        });
    }

    @Test
    public void iconUploadErrorIsShown() throws Exception {
        // Deleting the current session on the server leaves the client holding a token the server
        // refuses.
        Task<ParseSession> session = ParseSession.getCurrentSessionInBackground();
        session.waitForCompletion();
        session.getResult().delete();
        addgroup activity = open(new Intent());
        pickIcon(activity);
        text(activity, R.id.gropname, Backend.unique("group"));
        text(activity, R.id.linkinput, "https://chat.example/expired");
        activity.findViewById(R.id.textView5).performClick();
        yes();
        // The upload's error message from the server must be shown to the user as a toast.
        Backend.await(() -> "Invalid session token".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingBeforeAFixStopsTheUpdates() {
        ActivityController<addgroup> screen = Robolectric.buildActivity(addgroup.class, new Intent()).setup();
        screen.get().locationSwitch.performClick();
        Backend.await(() -> screen.get().locationCallback != null);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A second startLocationUpdates call must not register another listener while one is
        // active.
        int listeners = shadowOf(manager).getLocationUpdateListeners().size();
        screen.get().startLocationUpdates();
        assertEquals(listeners, shadowOf(manager).getLocationUpdateListeners().size());
        screen.pause().stop().destroy();
        // Destroying the screen before any fix arrives must remove every location listener.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void allowingAtStartAsksThePermissionThroughDexterAndSharesTheFix() {
        // With location denied, the activity shows a dialog on open, and yes() accepts it.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        addgroup activity = open(new Intent());
        yes();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        // Resolving the intent proves DexterActivity is declared, so the request can really be
        // started.
        assertNotNull(app.getPackageManager().resolveActivity(asked, 0));
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, asked).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // 0 is PackageManager.PERMISSION_GRANTED, one entry per requested permission.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        Backend.await(() -> activity.locationCallback != null);
        simulateFix(-33.5, 151.25);
        // A negative latitude keeps its sign in the joined text.
        assertEquals("-33.5>>151.25", activity.group.ownerId);
    }

    @Test
    public void pasteFillsTheLinkFromTheClipboard() {
        addgroup activity = open(new Intent());
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("l", " https://chat.example/p "));
        activity.findViewById(R.id.pasteit).performClick();
        assertEquals("https://chat.example/p", ((TextView) activity.findViewById(R.id.linkinput)).getText().toString());
    }

    @Test
    public void editFillsTheFormAndUpdatesTheObject() throws Exception {
        // The object is owned by the user through its ACL, so only this user can write it.
        ParseObject stored = new ParseObject("uploadlist");
        stored.put("gname", Backend.unique("old"));
        stored.setACL(new ParseACL(user));
        stored.save();
        SharedPost room = new SharedPost();
        // The form takes the object's id from location, and the save updates that object.
        room.location = stored.getObjectId();
        room.title = stored.getString("gname");
        room.link = "https://chat.example/old";
        room.imageUrl = "https://files.example/icon.jpg";
        // Tags are joined with "~~": "a~~b~~c" fills three tag fields, the third being
        // firstTagView with "c".
        room.tags = "a~~b~~c";
        addgroup activity = open(new Intent().putExtra("room", room));
        assertEquals(room.title, ((TextView) activity.findViewById(R.id.gropname)).getText().toString());
        assertEquals(room.link, ((TextView) activity.findViewById(R.id.linkinput)).getText().toString());
        assertEquals("c", ((TextView) activity.firstTagView.findViewById(R.id.plustag1)).getText().toString());
        String name = Backend.unique("new");
        text(activity, R.id.gropname, name);
        activity.findViewById(R.id.textView5).performClick();
        yes();
        awaitServer(() -> name.equals(ParseQuery.getQuery("uploadlist").get(stored.getObjectId()).getString("gname")));
        // Only the name was changed, so the three tags must be saved again unchanged, as a list.
        assertEquals(Arrays.asList("a", "b", "c"), ParseQuery.getQuery("uploadlist").get(stored.getObjectId()).getList("gtags"));
    }

    /** Saves an uploadlist object with the ACL, a local row for it and opens its edit form. */
    private addgroup edit(ParseACL acl, String name) throws Exception {
        ParseObject stored = new ParseObject("uploadlist");
        stored.setACL(acl);
        stored.save();
        SharedPost room = new SharedPost();
        room.location = stored.getObjectId();
        room.title = name;
        room.link = "https://chat.example/" + name;
        room.imageUrl = "https://files.example/icon.jpg";
        // The local row is written on the database executor, and get() waits so it exists before
        // the form opens.
        MyDatabase.databaseWriteExecutor.submit(() -> MyDatabase.getDatabase(app).getMyRoomDao().addGroups(room)).get();
        addgroup activity = open(new Intent().putExtra("room", room));
        // Pressing save leaves the confirm dialog open for the caller to accept.
        activity.findViewById(R.id.textView5).performClick();
        return activity;
    }

    /**
     * Looks up a local row by title; a row deleted after a successful save gives false.
     */
    private boolean hasLocalRow(String name) {
        try (Cursor row = MyDatabase.getDatabase(app).query("SELECT title FROM MyRoom WHERE title = ?", new Object[]{name})) {
            return row.moveToFirst();
        }
    }

    @Test
    public void editKeepsItsLocalRowUntilSavedAndSavesWithNoUser() throws Exception {
        // Public read without public write: the update is refused, so its local row must stay.
        ParseACL readOnly = new ParseACL();
        readOnly.setPublicReadAccess(true);
        String refused = Backend.unique("refused");
        edit(readOnly, refused);
        yes();
        ParseACL open = new ParseACL();
        open.setPublicReadAccess(true);
        open.setPublicWriteAccess(true);
        String saved = Backend.unique("saved");
        edit(open, saved);
        // Logging out before confirming shows that a save with public write goes through with no
        // user, and its local row is then removed.
        ParseUser.logOut();
        yes();
        awaitServer(() -> ParseQuery.getQuery("uploadlist").whereEqualTo("gname", saved).count() == 1 && !hasLocalRow(saved));
        assertTrue(hasLocalRow(refused));
    }

    @Test
    public void backAsksBeforeLeaving() {
        addgroup activity = open(new Intent());
        // Back must not finish at once but ask with the are_you_sure dialog first.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.are_you_sure), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        yes();
        assertTrue(activity.isFinishing());
    }
}
