// Stand-in for the ads SDK's offline event store, named by MultiTask.
package ads;

import android.database.sqlite.SQLiteDatabase;

public class OfflineEventStore {

    /** Runs the given update statement on the store's database. */
    public static void runUpdate(SQLiteDatabase db, String statement) {
        db.execSQL(statement);
    }
}
