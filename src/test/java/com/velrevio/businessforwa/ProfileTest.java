/*
 * Drives the profile page of MainActivity, the second ViewPager2 page. Tests sign in by feeding a
 * result with an id, a display name and a photo address back to the activity that the sign-in
 * button started. openProfile starts every test from no Parse user and preset first-start
 * preferences. Most tests then sign in, which creates or logs in the Parse user named by the id.
 * showGroups prepares a signed-in user whose list mixes one accepted Parse group with two rows
 * kept in the local Room database, and leaves list set for row, click and menu; the @After method
 * logs out and resets the default ACL.
 */
package com.velrevio.businessforwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.main.NotificationsFragment;
import app.main.SharedPost;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.parse.ParseACL;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.velrevio.businessforwa.notifications.MyDatabase;
import com.velrevio.businessforwa.notifications.FavoriteActivity;
import com.velrevio.businessforwa.notifications.addgroup;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile page (page 1 of MainActivity) with the sign-in stand-in answering an account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Set by openProfile for each test; header and name read through profile.
     */
    private MainActivity activity;
    private NotificationsFragment profile;
    /**
     * Set only by showGroups, so row, click and menu work only after it.
     */
    private RecyclerView list;

    private void openProfile() {
        Context context = RuntimeEnvironment.getApplication();
        // A user left current, for example by a direct signUp, would bypass the sign-in path these
        // tests exercise.
        if (ParseUser.getCurrentUser() != null) ParseUser.logOut();
        // Presets the first-start answers, the policy as accepted and onetimeask as 2, so the
        // profile tests need not answer the policy or location dialogs.
        context.getSharedPreferences(context.getString(R.string.saveprefer), 0).edit()
                .putBoolean("acceptpolicy", true).putInt("onetimeask", 2).apply();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.view_pager2)).setCurrentItem(1, false);
        // ViewPager2 creates the page's fragment later, so this waits for the tag "f1" to appear.
        Backend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("f1") != null);
        profile = (NotificationsFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
    }

    /** Taps sign-in and answers with the account. */
    private void answerSignIn(String id) {
        header(R.id.sign_in_button).performClick();
        // The photo address is built from the id, so each account gets its own.
        Intent answer = new Intent().putExtra("id", id).putExtra("displayName", "Ann Example")
                .putExtra("photoUrl", "https://photos.example/" + id + ".png");
        // Delivers RESULT_OK with the account to the activity that the sign-in tap started, as
        // that screen's answer.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
    }

    /** Signs in and waits for the Parse user. */
    private ParseUser signIn(String id) {
        answerSignIn(id);
        // Parse sign-up or log-in finishes asynchronously, so the user is read only once it
        // appears.
        Backend.await(() -> ParseUser.getCurrentUser() != null);
        return ParseUser.getCurrentUser();
    }

    private void logOut() {
        header(R.id.logouut).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirmation posted to the main thread before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View header(int id) {
        // These views live in the list adapter's header, not in the fragment's own layout.
        return profile.headerView.findViewById(id);
    }

    private String name() {
        return ((EditText) header(R.id.textView)).getText().toString();
    }

    @After
    public void signOut() {
        if (ParseUser.getCurrentUser() != null) ParseUser.logOut();
        // The app made new objects owner-only; later tests save as nobody.
        ParseACL.setDefaultACL(null, false);
    }

    @Test
    public void firstSignInSignsUpAndSecondLogsInTheSameUser() {
        openProfile();
        String id = Backend.unique("acc");
        // The first sign-in with a new id signs up a user whose username is that id.
        ParseUser first = signIn(id);
        assertEquals(id, first.getUsername());
        assertEquals("Ann Example", name());
        assertEquals("Now you can add your groups", ((TextView) header(R.id.textView6)).getText().toString());
        logOut();
        // Signing in again with the same id must log into that same user rather than create a
        // second one, so the object ids match.
        assertEquals(first.getObjectId(), signIn(id).getObjectId());
    }

    @Test
    public void failedSignUpShowsItsErrorAndTheSignInButton() throws Exception {
        String id = Backend.unique("acc");
        // A user with this name but another password already exists, so the app's sign-up for the
        // id fails.
        ParseUser other = new ParseUser();
        other.setUsername(id);
        other.setPassword("another password");
        other.signUp();
        // openProfile logs out the user that signUp just made current.
        openProfile();
        answerSignIn(id);
        // Parse's error for the taken name is shown as a toast; afterwards no user is current and
        // the sign-in button is back.
        Backend.await(() -> "Account already exists for this username.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ParseUser.getCurrentUser());
        assertEquals(View.VISIBLE, header(R.id.sign_in_button).getVisibility());
    }

    @Test
    public void editedNameKeeps3To20Characters() {
        openProfile();
        signIn(Backend.unique("acc"));
        EditText field = (EditText) header(R.id.textView);
        // editnow toggles: the first tap opens the field for editing and a later tap tries to save
        // it.
        header(R.id.editnow).performClick();
        // Two characters is below the minimum, so saving is refused and the field stays editable.
        field.setText("Al");
        header(R.id.editnow).performClick();
        assertEquals("The name must have 3 to 20 characters", ShadowToast.getTextOfLatestToast());
        assertTrue(field.isEnabled());
        // Seven characters falls within 3 to 20, so the name is stored under profilename and the
        // field locks again.
        field.setText("Alice B");
        header(R.id.editnow).performClick();
        assertEquals("Alice B", profile.prefs.getString("profilename", null));
        assertFalse(field.isEnabled());
    }

    @Test
    public void photoSwitchStoresVisibleImage() {
        openProfile();
        signIn(Backend.unique("acc"));
        SwitchMaterial photoSwitch = (SwitchMaterial) header(R.id.switch1);
        assertEquals(View.VISIBLE, photoSwitch.getVisibility());
        // Turning the switch off stores visibleimage as false and changes the label.
        photoSwitch.performClick();
        assertFalse(profile.prefs.getBoolean("visibleimage", true));
        assertEquals("My photo is hidden", ((TextView) header(R.id.textView12)).getText().toString());
    }

    @Test
    public void logOutAfterConfirmingResetsNameAndPhoto() {
        openProfile();
        signIn(Backend.unique("acc"));
        logOut();
        assertNull(ParseUser.getCurrentUser());
        // The name field falls back to "User".
        assertEquals("User", name());
        // The image preference becomes the four-letter string "null", not a missing value.
        assertEquals("null", profile.prefs.getString("progileimage", null));
        assertEquals(View.VISIBLE, header(R.id.sign_in_button).getVisibility());
    }

    /** Signs in, relates an accepted group with 7 clicks, stores two local rows, signs in again. */
    private String showGroups() throws Exception {
        openProfile();
        String id = Backend.unique("acc");
        String name = Backend.unique("mine");
        ParseUser user = signIn(id);
        // Two tags make the accepted row show chips, which the chip check relies on.
        ParseObject accepted = Backend.saveGroup(name, Arrays.asList("a", "b"), null);
        // The click count 7 later appears in the row.
        accepted.put("clickit", 7);
        accepted.save();
        // Linking the group through the user's accept relation puts it in this user's list.
        user.getRelation("accept").add(accepted);
        user.save();
        // Both local rows are owned by the same id; only review carries a location, and review has
        // the larger createdAt and is expected above uploading.
        SharedPost review = new SharedPost(), uploading = new SharedPost();
        review.title = "review" + name; review.owner = id; review.location = "up" + name; review.link = "r" + name; review.createdAt = 2L;
        uploading.title = "upload" + name; uploading.owner = id; uploading.link = "u" + name; uploading.createdAt = 1L;
        // The insert runs on the database's own executor, and get() blocks until it is done, so
        // the rows exist before the list reloads.
        MyDatabase.databaseWriteExecutor.submit(() -> MyDatabase.getDatabase(activity.getApplication()).getMyRoomDao().addGroups(review, uploading)).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Logging out and back in makes the page load the list afresh with the new relation and
        // rows.
        logOut();
        signIn(id);
        // Three rows means the accepted group plus the two local ones; the adapter's countByGroup
        // must also be filled.
        Backend.await(() -> profile.adapter.getData().size() == 3 && profile.adapter.countByGroup != null);
        list = profile.getView().findViewById(R.id.userrecycer);
        // Measures with unspecified sizes before rowView lays the list out.
        list.measure(0, 0);
        return name;
    }

    @Test
    public void myGroupsShowStatusAndClicks() throws Exception {
        String name = showGroups();
        // Positions start at 1 because the header takes adapter position 0; each row reads
        // name|status|clicks, and only the accepted row shows a count.
        assertEquals(name + "|Accepted|7\nClick", row(1));
        assertEquals("review" + name + "|Under Review|", row(2));
        assertEquals("upload" + name + "|Uploading...|", row(3));

        // The accepted row reused for a group that has only its first tag shows no chips.
        BaseViewHolder reused = (BaseViewHolder) list.findViewHolderForAdapterPosition(1);
        // The two tags showed chips before the rebind.
        assertEquals(View.VISIBLE, reused.getView(R.id.my_chip_group).getVisibility());
        SharedPost oneTag = new SharedPost();
        oneTag.title = "one";
        oneTag.groupId = "g";
        oneTag.tags = "a";
        // Binds the holder directly, as happens when a recycled holder is reused for another post.
        profile.adapter.convert(reused, oneTag);
        assertEquals(View.GONE, reused.getView(R.id.my_chip_group).getVisibility());
    }

    @Test
    public void myGroupRowSharesOpensEditsAndDeletes() throws Exception {
        String name = showGroups();
        // The share tap starts a chooser that wraps the share intent as EXTRA_INTENT; its text
        // begins with the name, a newline and the group link.
        click(1, R.id.sendmassege);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(name + "\nhttps://chat.example/" + name));
        // openchat views the group's link.
        click(1, R.id.openchat);
        assertEquals("https://chat.example/" + name, shadowOf(activity).getNextStartedActivity().getDataString());

        // Item 0 of the Under Review row's menu opens addgroup with that row passed as "room" for
        // editing.
        menu(2, 0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(addgroup.class.getName(), edit.getComponent().getClassName());
        assertEquals("review" + name, ((SharedPost) edit.getSerializableExtra("room")).title);

        // Item 0 of the accepted row's menu deletes it: the list drops to two rows and no Accpet
        // object keeps this name.
        menu(1, 0);
        Backend.await(() -> profile.adapter.getData().size() == 2);
        Backend.await(() -> {
            // Query failures count as not yet done, so the wait keeps polling.
            try {
                return ParseQuery.getQuery("Accpet").whereEqualTo("gname", name).count() == 0;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void headerButtonsOpenFavouritesAndAddGroup() {
        openProfile();
        signIn(Backend.unique("acc"));
        // editprofile opens FavoriteActivity and the view button opens addgroup.
        header(R.id.editprofile).performClick();
        assertEquals(FavoriteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        header(R.id.view).performClick();
        assertEquals(addgroup.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private View rowView(int position) {
        // A 1000 by 5000 layout makes room for all rows, so each position has an attached holder.
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String row(int position) {
        View row = rowView(position);
        // Joins the name, status and click texts with | so a whole row compares as one string.
        return ((TextView) row.findViewById(R.id.namefor)).getText() + "|" + ((TextView) row.findViewById(R.id.location)).getText()
                + "|" + ((TextView) row.findViewById(R.id.textView13)).getText();
    }

    private void click(int position, int view) {
        rowView(position).findViewById(view).performClick();
    }

    /** Opens a row's menu and taps the item at the index. */
    private void menu(int position, int item) {
        click(position, R.id.menubtn);
        // The latest popup window's content is its item list.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A null view is accepted because the click is dispatched by position.
        items.performItemClick(null, item, 0);
        // Runs what the item posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
