/*
 * Keeps groups in the MyRoom SQLite table through raw SQL on a RoomDatabase. values builds one
 * positional argument array that both the insert and the update bind, so a column added there must
 * be added to both statements in the same place. observeGroups wraps a query for one owner in
 * LiveData from the invalidation tracker, so it runs again after any write to MyRoom. Every write
 * goes through runInTransaction on the writable helper.
 */
package main;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import app.main.GroupRepository;
import app.main.SharedPost;

/**
 * GroupRepository over the "MyRoom" table. Columns: uid = rank, desc = description, image =
 * imageUrl, idofgoogle = owner, location = ownerId, uploadid = location, idforaccept = groupId,
 * time = createdAt, accepted = pendingReview. Writes run in a transaction so observeGroups is
 * refreshed.
 */
public final class GroupRepositoryImpl implements GroupRepository {
    public final RoomDatabase database;

    public GroupRepositoryImpl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * The column values of a group, uid last, in the order of the INSERT and UPDATE below.
     */
    public static Object[] values(SharedPost post) {
        // pendingReview is stored as 1 or 0 and read back as true for any nonzero value; a post
        // with rank 0 ends its array with the accepted value and then 0.
        return new Object[]{post.title, post.description, post.imageUrl, post.owner, post.ownerId, post.location,
                post.groupId, post.createdAt, post.tags, post.link, post.pendingReview ? 1 : 0, post.rank};
    }

    @Override
    public LiveData<List<SharedPost>> observeGroups(String ownerId) {
        return database.getInvalidationTracker().createLiveData(new String[]{"MyRoom"}, false, () -> {
            List<SharedPost> result = new ArrayList<>();
            // Only this owner's rows (idofgoogle) are returned, newest time first; rows with a
            // NULL time come last, because SQLite sorts NULL lowest.
            try (Cursor cursor = database.query("SELECT * FROM `MyRoom` WHERE `idofgoogle` = ? ORDER BY `time` DESC", new Object[]{ownerId})) {
                while (cursor.moveToNext()) {
                    SharedPost post = new SharedPost();
                    post.rank = cursor.getInt(cursor.getColumnIndexOrThrow("uid"));
                    post.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    post.description = cursor.getString(cursor.getColumnIndexOrThrow("desc"));
                    post.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                    post.owner = cursor.getString(cursor.getColumnIndexOrThrow("idofgoogle"));
                    post.ownerId = cursor.getString(cursor.getColumnIndexOrThrow("location"));
                    post.location = cursor.getString(cursor.getColumnIndexOrThrow("uploadid"));
                    post.groupId = cursor.getString(cursor.getColumnIndexOrThrow("idforaccept"));
                    int timeColumn = cursor.getColumnIndexOrThrow("time");
                    // The null check keeps a missing time as null instead of 0.
                    post.createdAt = cursor.isNull(timeColumn) ? null : cursor.getLong(timeColumn);
                    post.tags = cursor.getString(cursor.getColumnIndexOrThrow("tags"));
                    post.link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
                    post.pendingReview = cursor.getInt(cursor.getColumnIndexOrThrow("accepted")) != 0;
                    result.add(post);
                }
            }
            return result;
        });
    }

    /**
     * Deletes the rows whose upload id or accepted id is the given id.
     */
    @Override
    public void deleteGroupById(String id) {
        // ?1 appears twice but is a single numbered parameter, so the one bound id is compared
        // with both columns.
        database.runInTransaction(() -> database.getOpenHelper().getWritableDatabase().execSQL(
                "DELETE FROM `MyRoom` WHERE `uploadid` = ?1 OR `idforaccept` = ?1", new Object[]{id}));
    }

    /**
     * A row with the same link is replaced.
     */
    @Override
    public void addGroups(SharedPost... posts) {
        database.runInTransaction(() -> {
            for (SharedPost post : posts) {
                // nullif stores a rank of 0 as NULL rather than 0. All posts share one
                // transaction, so an insert that throws rolls back the whole batch.
                database.getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO `MyRoom` (`title`,`desc`,`image`,`idofgoogle`,`location`,"
                        + "`uploadid`,`idforaccept`,`time`,`tags`,`link`,`accepted`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))", values(post));
            }
        });
    }

    @Override
    public void updateGroup(SharedPost post) {
        // The eleven SET placeholders take the first eleven values and the WHERE takes the
        // twelfth, rank, so the row is found by uid; a rank that matches no row changes nothing.
        database.runInTransaction(() -> database.getOpenHelper().getWritableDatabase().execSQL("UPDATE `MyRoom` SET `title` = ?,`desc` = ?,"
                + "`image` = ?,`idofgoogle` = ?,`location` = ?,`uploadid` = ?,`idforaccept` = ?,`time` = ?,`tags` = ?,`link` = ?,"
                + "`accepted` = ? WHERE `uid` = ?", values(post)));
    }
}
