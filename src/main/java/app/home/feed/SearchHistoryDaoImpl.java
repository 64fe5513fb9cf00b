package app.home.feed;

import android.database.Cursor;

import app.core.c0_2;
import app.core.e0_2;
import app.core.m_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  public final c0_2 database;

  public final m_2<SearchHistoryEntry> insertionAdapter;

  public SearchHistoryDaoImpl(final c0_2 database) {
    this.database = database;
    this.insertionAdapter = new m_2<SearchHistoryEntry>(database) {
      @Override
      public String c() {
        // nullif stores a uid of 0 as NULL. On a constraint conflict the existing row is replaced.
        return "INSERT OR REPLACE INTO `Searchtext` (`uid`,`text`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void e(j1.e_2 statement, SearchHistoryEntry value) {
        statement.O(1, value.uid);
        // A null text is bound as SQL NULL.
        if (value.text == null) {
          statement.t(2);
        } else {
          statement.m(2, value.text);
        }
        statement.O(3, value.time);
      }
    };
  }

  @Override
  public void insert(SearchHistoryEntry entry) {
    database.b();
    database.a();
    database.g();
    // h() sits in finally, so it runs even when the insert throws.
    try {
      insertionAdapter.f(entry);
      database.l();
    } finally {
      database.h();
    }
  }

  @Override
  public List<SearchHistoryEntry> searchByText(String query) {
    // The query is wrapped in '%' so it matches anywhere in the text. '%' and '_' inside it act as
    // LIKE wildcards. A null query makes the pattern NULL, so no rows match.
    final String sql = "SELECT * FROM Searchtext WHERE text LIKE '%' || ? || '%' ORDER BY time DESC LIMIT 7";
    final e0_2 statement = e0_2.a(sql, 1);
    int _argIndex = 1;
    if (query == null) {
      statement.t(_argIndex);
    } else {
      statement.m(_argIndex, query);
    }
    database.b();
    final Cursor _cursor = i1.c_2.c(database, statement, false, null);
    try {
      final int _cursorIndexOfUid = i1.b_2.a(_cursor, "uid");
      final int _cursorIndexOfText = i1.b_2.a(_cursor, "text");
      final int _cursorIndexOfTime = i1.b_2.a(_cursor, "time");
      // Presized to the row count.
      final List<SearchHistoryEntry> _result = new ArrayList<SearchHistoryEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryEntry _item;
        _item = new SearchHistoryEntry();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfText)) {
          _item.text = null;
        } else {
          _item.text = _cursor.getString(_cursorIndexOfText);
        }
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and f0() is called even if reading a row fails.
      _cursor.close();
      statement.f0();
    }
  }
}
