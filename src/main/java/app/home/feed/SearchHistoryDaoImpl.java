/*
 * Implements SearchHistoryDao over the Searchtext table, whose columns are uid, text and time.
 * insert binds an entry into an INSERT OR REPLACE statement inside a transaction. searchByText
 * runs a substring LIKE query and maps each row back to a SearchHistoryEntry, newest first and at
 * most seven. Both methods assert that no suspending transaction is active, and insert also
 * refuses to run on the main thread.
 */
package app.home.feed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<SearchHistoryEntry> insertionAdapter;

  public SearchHistoryDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SearchHistoryEntry>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL for a uid of 0. OR REPLACE overwrites any existing row that
        // clashes on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `Searchtext` (`uid`,`text`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistoryEntry value) {
        statement.bindLong(1, value.uid);
        // A null query is stored as SQL NULL, because bindString cannot take null.
        if (value.query == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.query);
        }
        statement.bindLong(3, value.time);
      }
    };
  }

  @Override
  public void insert(SearchHistoryEntry entry) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    // endTransaction() sits in finally, so it runs even when the insert throws.
    try {
      insertionAdapter.insert(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<SearchHistoryEntry> searchByText(String query) {
    // The term is wrapped in % on both sides, so "caf" matches both "cafe" and "a cafe". A % or _
    // inside the term also acts as a wildcard. A null term makes the LIKE expression NULL, which
    // matches no rows.
    final String sql = "SELECT * FROM Searchtext WHERE text LIKE '%' || ? || '%' ORDER BY time DESC LIMIT 7";
    // acquire takes a pooled statement with one argument slot; release in the finally block
    // returns it.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    if (query == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, query);
    }
    database.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(database, statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Presized to the cursor's row count.
      final List<SearchHistoryEntry> _result = new ArrayList<SearchHistoryEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryEntry _item;
        _item = new SearchHistoryEntry();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfText)) {
          _item.query = null;
        } else {
          _item.query = _cursor.getString(_cursorIndexOfText);
        }
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and release() is called even if reading a row fails.
      _cursor.close();
      statement.release();
    }
  }
}
