/*
 * Exercises the Room database through MyRoomViewModel and by reopening it. The first test adds
 * groups for two owners and watches one owner's list shrink after a delete. The second drops
 * Room's identity table, reopens and reads back a row written before.
 */
package com.velrevio.businessforwa.notifications;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.main.SharedPost;

import com.velrevio.businessforwa.Backend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {

    /**
     * The title and link both come from link, and location holds the upload id that distinguishes
     * the rows.
     */
    private static SharedPost group(String owner, String uploadId, String link) {
        SharedPost post = new SharedPost();
        post.title = link;
        post.owner = owner;
        post.location = uploadId;
        post.setLink(link);
        return post;
    }

    @Test
    public void groupsAddedForAnOwnerAreObservedAndDeletedById() {
        MyRoomViewModel viewModel = new MyRoomViewModel(RuntimeEnvironment.getApplication());
        SharedPost first = group("me", "u1", "l1");
        // Three groups, two of them for "me", so the observed list for "me" should reach a size of
        // 2.
        viewModel.addGroups(first, group("me", "u2", "l2"), group("other", "u3", "l3"));
        LiveData<List<SharedPost>> mine = viewModel.repository.groupRepository.observeGroups("me");
        // An observer keeps the LiveData active; without one it never runs its query and getValue
        // stays null.
        mine.observeForever(list -> { });
        Backend.await(() -> mine.getValue() != null && mine.getValue().size() == 2);

        viewModel.deleteItem(first);
        Backend.await(() -> mine.getValue().size() == 1);
        // After first ("u1") is deleted, only the u2 row is left for "me".
        assertEquals("u2", mine.getValue().get(0).location);
    }

    @Test
    public void databaseReopensAndPassesTheSchemaCheck() {
        Application app = RuntimeEnvironment.getApplication();
        MyDatabase database = MyDatabase.getDatabase(app);
        // A row written before the reopen; reading it back proves the data survives.
        database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO `Searchtext` (`text`,`time`) VALUES ('kept', 1)");
        // Without its identity row, Room checks the tables themselves on the next open.
        database.getOpenHelper().getWritableDatabase().execSQL("DROP TABLE room_master_table");
        database.close();
        // getDatabase would otherwise return the closed instance instead of opening the file
        // again.
        MyDatabase.INSTANCE = null;

        try (Cursor cursor = MyDatabase.getDatabase(app).query("SELECT `text` FROM `Searchtext`", null)) {
            cursor.moveToFirst();
            assertEquals("kept", cursor.getString(0));
        }
    }
}
