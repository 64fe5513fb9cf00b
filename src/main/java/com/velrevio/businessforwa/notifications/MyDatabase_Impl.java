/*
 * Room database implementation for three tables: MyRoom, Searchtext and FaviriteRoom, with unique
 * indexes on MyRoom.link and Searchtext.text. createOpenHelper wraps a schema-version-7 delegate
 * in a framework SQLite helper. The delegate creates, drops and validates the tables, and on open
 * it stores the database and starts the invalidation tracker built by createInvalidationTracker
 * for the same three tables. The three DAO getters build one instance each on first call and cache
 * it in a volatile field under double-checked locking. clearAllTables empties all three tables in
 * a single transaction and may not run on the main thread.
 */
package com.velrevio.businessforwa.notifications;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import feed.FavoriteRoomDao;
import feed.FavoriteRoomDaoImpl;
import app.home.feed.SearchHistoryDao;
import app.home.feed.SearchHistoryDaoImpl;

import app.main.GroupRepository;
import main.GroupRepositoryImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MyDatabase_Impl extends MyDatabase {

  /**
   * Cached DAO, created at most once by getMyRoomDao. Being volatile, a thread that reads it
   * outside the lock sees either null or a fully built object.
   */
  public volatile GroupRepository _myRoomDao;

  /**
   * Cached result of getFavoriteRoomDao, under the same volatile double-checked pattern.
   */
  public volatile FavoriteRoomDao _faviriteRoomDao;

  /**
   * Cached result of getSearchTextDao, under the same volatile double-checked pattern.
   */
  public volatile SearchHistoryDao _searchtextDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string passed here must equal the identity_hash written into
    // room_master_table in createAllTables(); keep the CREATE statements, the checks in
    // onValidateSchema and this hash in step whenever a table changes.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Drops all tables of the schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS turns each drop into a no-op when the table is missing. No foreign keys are
        // declared, so the drop order has no constraint to respect.
        _db.execSQL("DROP TABLE IF EXISTS `MyRoom`");
        _db.execSQL("DROP TABLE IF EXISTS `Searchtext`");
        _db.execSQL("DROP TABLE IF EXISTS `FaviriteRoom`");
        // mCallbacks may be null; each listed entry must be non-null or requireNonNull throws
        // NullPointerException.
        if (MyDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(MyDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // Called after the database was created.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (MyDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(MyDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // Called when the database is opened: stores it and notifies the callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker init and the callbacks run, so both already see the stored database.
        MyDatabase_Impl.this.mDatabase = _db;
        // Attaches the tracker made by createInvalidationTracker to this open database, so later
        // writes to the three tracked tables can be reported to observers.
        MyDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MyDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // A null entry in mCallbacks throws NullPointerException here.
            MyDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Creates all tables and indices of the schema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each type and NOT NULL flag here must match the TableInfo.Column entries in
        // onValidateSchema. For example, accepted is INTEGER NOT NULL here and notNull true there,
        // while time stays nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyRoom` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `desc` TEXT, `image` TEXT, `idofgoogle` TEXT, `location` TEXT, `uploadid` TEXT, `idforaccept` TEXT, `time` INTEGER, `tags` TEXT, `link` TEXT, `accepted` INTEGER NOT NULL)");
        // A second row with the same non-null link fails this unique index. SQLite still allows
        // any number of rows whose link is NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MyRoom_link` ON `MyRoom` (`link`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Searchtext` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT, `time` INTEGER NOT NULL)");
        // Search texts are unique in the same way. A repeated non-null text violates the index
        // instead of adding a row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Searchtext_text` ON `Searchtext` (`text`)");
        // Unlike MyRoom, this table has no index on link. Distance is its only NOT NULL column
        // besides uid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FaviriteRoom` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `desc` TEXT, `image` TEXT, `uploadid` TEXT, `time` INTEGER, `link` TEXT, `Distance` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps a single hash row, so running
        // createAllTables again overwrites the row rather than adding one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cc64654a035f68ffb34d04c91bd1e73')");
      }

      // Called before a migration.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Called after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Room removes any full-text-search sync triggers left in the database. The schema here
        // declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks that the tables in the database match the expected schema.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 12 equals MyRoom's column count. Each Column gets name, type, notNull,
        // primary-key position, default value and origin. For example, uid has position 1 and
        // every other column has 0, meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsMyRoom = new HashMap<String, TableInfo.Column>(12);
        _columnsMyRoom.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsMyRoom.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("idofgoogle", new TableInfo.Column("idofgoogle", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("uploadid", new TableInfo.Column("uploadid", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("idforaccept", new TableInfo.Column("idforaccept", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        _columnsMyRoom.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("accepted", new TableInfo.Column("accepted", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyRoom = new HashSet<TableInfo.Index>(1);
        _indicesMyRoom.add(new TableInfo.Index("index_MyRoom_link", true, Arrays.asList("link")));
        final TableInfo _infoMyRoom = new TableInfo("MyRoom", _columnsMyRoom, _foreignKeysMyRoom, _indicesMyRoom);
        // Reads the table as it actually exists in the database. equals then compares its name,
        // columns, foreign keys and indices against the expected description.
        final TableInfo _existingMyRoom = TableInfo.read(_db, "MyRoom");
        // The first mismatching table ends validation with a failure message that prints both
        // descriptions, so later tables are not checked.
        if (! _infoMyRoom.equals(_existingMyRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "MyRoom(com.velrevio.businessforwa.notifications.MyRoom).\n"
                  + " Expected:\n" + _infoMyRoom + "\n"
                  + " Found:\n" + _existingMyRoom);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchtext = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchtext.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsSearchtext.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        // Unlike MyRoom.time, this time column is notNull, matching `time INTEGER NOT NULL` in the
        // Searchtext CREATE statement.
        _columnsSearchtext.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchtext = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchtext = new HashSet<TableInfo.Index>(1);
        _indicesSearchtext.add(new TableInfo.Index("index_Searchtext_text", true, Arrays.asList("text")));
        final TableInfo _infoSearchtext = new TableInfo("Searchtext", _columnsSearchtext, _foreignKeysSearchtext, _indicesSearchtext);
        final TableInfo _existingSearchtext = TableInfo.read(_db, "Searchtext");
        if (! _infoSearchtext.equals(_existingSearchtext)) {
          // The class name in this message is only text for the error report and plays no part in
          // the comparison.
          return new RoomOpenHelper.ValidationResult(false, "Searchtext(com.velrevio.businessforwa.home.Searchtext).\n"
                  + " Expected:\n" + _infoSearchtext + "\n"
                  + " Found:\n" + _existingSearchtext);
        }
        final HashMap<String, TableInfo.Column> _columnsFaviriteRoom = new HashMap<String, TableInfo.Column>(8);
        _columnsFaviriteRoom.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsFaviriteRoom.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsFaviriteRoom.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
        _columnsFaviriteRoom.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsFaviriteRoom.put("uploadid", new TableInfo.Column("uploadid", "TEXT", false, 0, null, 1));
        _columnsFaviriteRoom.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        _columnsFaviriteRoom.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        // Distance is the only non-key column checked as notNull, mirroring `Distance INTEGER NOT
        // NULL` in createAllTables.
        _columnsFaviriteRoom.put("Distance", new TableInfo.Column("Distance", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaviriteRoom = new HashSet<TableInfo.ForeignKey>(0);
        // Empty, matching FaviriteRoom having no index; adding one in createAllTables() needs an
        // entry here too.
        final HashSet<TableInfo.Index> _indicesFaviriteRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaviriteRoom = new TableInfo("FaviriteRoom", _columnsFaviriteRoom, _foreignKeysFaviriteRoom, _indicesFaviriteRoom);
        final TableInfo _existingFaviriteRoom = TableInfo.read(_db, "FaviriteRoom");
        if (! _infoFaviriteRoom.equals(_existingFaviriteRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "FaviriteRoom(com.velrevio.businessforwa.home.FaviriteRoom).\n"
                  + " Expected:\n" + _infoFaviriteRoom + "\n"
                  + " Found:\n" + _existingFaviriteRoom);
        }
        // Reached only when MyRoom, Searchtext and FaviriteRoom each match their expected
        // description.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8cc64654a035f68ffb34d04c91bd1e73", "dedb8b42307c6c80f276ea8a8edfcdf7");
    // Builds the SQLite open helper from the configuration's context and name.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context fails here, before any SQLite helper is built. The name is passed through
    // unchecked.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new FrameworkSQLiteOpenHelper(_context, _name, _openHelper, false);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. The names
    // listed after them must be the tables created in createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MyRoom","Searchtext","FaviriteRoom");
  }

  @Override
  public SearchHistoryDao getSearchTextDao() {
    // Fast path without locking once the DAO exists. The second null check inside the lock stops
    // two racing threads from each building an instance.
    if (_searchtextDao != null) {
      return _searchtextDao;
    } else {
      synchronized(this) {
        if(_searchtextDao == null) {
          _searchtextDao = new SearchHistoryDaoImpl(this);
        }
        return _searchtextDao;
      }
    }
  }

  @Override
  public FavoriteRoomDao getFavoriteRoomDao() {
    // The same double-checked pattern as getSearchTextDao, guarding _faviriteRoomDao.
    if (_faviriteRoomDao != null) {
      return _faviriteRoomDao;
    } else {
      synchronized(this) {
        if(_faviriteRoomDao == null) {
          _faviriteRoomDao = new FavoriteRoomDaoImpl(this);
        }
        return _faviriteRoomDao;
      }
    }
  }

  @Override
  public GroupRepository getMyRoomDao() {
    // The same double-checked pattern, guarding _myRoomDao with a GroupRepositoryImpl.
    if (_myRoomDao != null) {
      return _myRoomDao;
    } else {
      synchronized(this) {
        if(_myRoomDao == null) {
          _myRoomDao = new GroupRepositoryImpl(this);
        }
        return _myRoomDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO type maps to an empty list, declaring that none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GroupRepository.class, Collections.emptyList());
    _typeConvertersMap.put(FavoriteRoomDao.class, Collections.emptyList());
    _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Empties the three tables in one transaction.
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed
    // when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls back. The three tables are emptied together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MyRoom`");
      _db.execSQL("DELETE FROM `Searchtext`");
      _db.execSQL("DELETE FROM `FaviriteRoom`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }
}
