package com.velrevio.businessforwa.notifications;

import android.content.Context;

import app.core.d0_2;
import app.core.j_2;
import app.core.s_2;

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

/**
 * Three tables (MyRoom, Searchtext, FaviriteRoom) with one lazily created DAO each; the DAO fields
 * are volatile for the double-checked getters below.
 */
public final class MyDatabase_Impl extends MyDatabase {

  public volatile GroupRepository _myRoomDao;

  public volatile FavoriteRoomDao _faviriteRoomDao;

  public volatile SearchHistoryDao _searchtextDao;

  @Override
  public j1.b_2 d(j_2 configuration) {
    // The first hash string passed here must equal the identity_hash written into
    // room_master_table in a(); keep the CREATE statements, the checks in g and this hash in step
    // whenever a table changes.
    final d0_2 _openHelper = new d0_2(configuration, new d0_2.a_2(7) {
      // Drops all tables of the schema.
      @Override
      public void b(j1.a_2 _db) {
        // None of the tables declares a foreign key, so the drop order does not matter.
        _db.l("DROP TABLE IF EXISTS `MyRoom`");
        _db.l("DROP TABLE IF EXISTS `Searchtext`");
        _db.l("DROP TABLE IF EXISTS `FaviriteRoom`");
        // h may be null; each listed entry must be non-null or requireNonNull throws
        // NullPointerException.
        if (MyDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MyDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(MyDatabase_Impl.this.h.get(_i));
          }
        }
      }

      // Called after the database was created.
      @Override
      public void c(j1.a_2 _db) {
        if (MyDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MyDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(MyDatabase_Impl.this.h.get(_i));
          }
        }
      }

      // Called when the database is opened: stores it and notifies the callbacks.
      @Override
      public void d(j1.a_2 _db) {
        // a is set before i(_db) and the callbacks run, so both already see the stored database.
        MyDatabase_Impl.this.a = _db;
        MyDatabase_Impl.this.i(_db);
        if (MyDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MyDatabase_Impl.this.h.size(); _i < _size; _i++) {
            // A null entry in h throws NullPointerException here.
            MyDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      // Creates all tables and indices of the schema.
      @Override
      public void a(j1.a_2 _db) {
        // Only uid and accepted are NOT NULL; every other column accepts null.
        _db.l("CREATE TABLE IF NOT EXISTS `MyRoom` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `desc` TEXT, `image` TEXT, `idofgoogle` TEXT, `location` TEXT, `uploadid` TEXT, `idforaccept` TEXT, `time` INTEGER, `tags` TEXT, `link` TEXT, `accepted` INTEGER NOT NULL)");
        // Unique on link: a second row with the same non-null link is rejected, while SQLite still
        // allows many rows whose link is NULL.
        _db.l("CREATE UNIQUE INDEX IF NOT EXISTS `index_MyRoom_link` ON `MyRoom` (`link`)");
        _db.l("CREATE TABLE IF NOT EXISTS `Searchtext` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT, `time` INTEGER NOT NULL)");
        // Same rule for text: a repeated non-null search text violates the unique index.
        _db.l("CREATE UNIQUE INDEX IF NOT EXISTS `index_Searchtext_text` ON `Searchtext` (`text`)");
        // FaviriteRoom has no index, so duplicate links are allowed there.
        _db.l("CREATE TABLE IF NOT EXISTS `FaviriteRoom` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `desc` TEXT, `image` TEXT, `uploadid` TEXT, `time` INTEGER, `link` TEXT, `Distance` INTEGER NOT NULL)");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one master row, even if this runs again.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cc64654a035f68ffb34d04c91bd1e73')");
      }

      // Called before a migration.
      @Override
      public void e(j1.a_2 _db) {
      }

      // Called after a migration.
      @Override
      public void f(j1.a_2 _db) {
        i1.c_2.a(_db);
      }

      // Checks that the tables in the database match the expected schema.
      @Override
      public d0_2.b_2 g(j1.a_2 _db) {
        // Each entry must mirror its column in the CREATE statement; the third argument is true
        // just for the NOT NULL columns (uid, accepted), and only uid gets 1 as the fourth.
        final HashMap<String, i1.d_2.a_2> _columnsMyRoom = new HashMap<String, i1.d_2.a_2>(12);
        _columnsMyRoom.put("uid", new i1.d_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsMyRoom.put("title", new i1.d_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("desc", new i1.d_2.a_2("desc", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("image", new i1.d_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("idofgoogle", new i1.d_2.a_2("idofgoogle", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("location", new i1.d_2.a_2("location", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("uploadid", new i1.d_2.a_2("uploadid", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("idforaccept", new i1.d_2.a_2("idforaccept", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("time", new i1.d_2.a_2("time", "INTEGER", false, 0, null, 1));
        _columnsMyRoom.put("tags", new i1.d_2.a_2("tags", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("link", new i1.d_2.a_2("link", "TEXT", false, 0, null, 1));
        _columnsMyRoom.put("accepted", new i1.d_2.a_2("accepted", "INTEGER", true, 0, null, 1));
        final HashSet<i1.d_2.b_2> _foreignKeysMyRoom = new HashSet<i1.d_2.b_2>(0);
        final HashSet<i1.d_2.d_3> _indicesMyRoom = new HashSet<i1.d_2.d_3>(1);
        _indicesMyRoom.add(new i1.d_2.d_3("index_MyRoom_link", true, Arrays.asList("link")));
        final i1.d_2 _infoMyRoom = new i1.d_2("MyRoom", _columnsMyRoom, _foreignKeysMyRoom, _indicesMyRoom);
        final i1.d_2 _existingMyRoom = i1.d_2.a(_db, "MyRoom");
        // The first table that differs ends the check, so later tables are not compared; the
        // message carries both the expected and the found description.
        if (! _infoMyRoom.equals(_existingMyRoom)) {
          return new d0_2.b_2(false, "MyRoom(com.velrevio.businessforwa.notifications.MyRoom).\n"
                  + " Expected:\n" + _infoMyRoom + "\n"
                  + " Found:\n" + _existingMyRoom);
        }
        final HashMap<String, i1.d_2.a_2> _columnsSearchtext = new HashMap<String, i1.d_2.a_2>(3);
        _columnsSearchtext.put("uid", new i1.d_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsSearchtext.put("text", new i1.d_2.a_2("text", "TEXT", false, 0, null, 1));
        _columnsSearchtext.put("time", new i1.d_2.a_2("time", "INTEGER", true, 0, null, 1));
        final HashSet<i1.d_2.b_2> _foreignKeysSearchtext = new HashSet<i1.d_2.b_2>(0);
        final HashSet<i1.d_2.d_3> _indicesSearchtext = new HashSet<i1.d_2.d_3>(1);
        _indicesSearchtext.add(new i1.d_2.d_3("index_Searchtext_text", true, Arrays.asList("text")));
        final i1.d_2 _infoSearchtext = new i1.d_2("Searchtext", _columnsSearchtext, _foreignKeysSearchtext, _indicesSearchtext);
        final i1.d_2 _existingSearchtext = i1.d_2.a(_db, "Searchtext");
        if (! _infoSearchtext.equals(_existingSearchtext)) {
          return new d0_2.b_2(false, "Searchtext(com.velrevio.businessforwa.home.Searchtext).\n"
                  + " Expected:\n" + _infoSearchtext + "\n"
                  + " Found:\n" + _existingSearchtext);
        }
        final HashMap<String, i1.d_2.a_2> _columnsFaviriteRoom = new HashMap<String, i1.d_2.a_2>(8);
        _columnsFaviriteRoom.put("uid", new i1.d_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsFaviriteRoom.put("title", new i1.d_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsFaviriteRoom.put("desc", new i1.d_2.a_2("desc", "TEXT", false, 0, null, 1));
        _columnsFaviriteRoom.put("image", new i1.d_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsFaviriteRoom.put("uploadid", new i1.d_2.a_2("uploadid", "TEXT", false, 0, null, 1));
        _columnsFaviriteRoom.put("time", new i1.d_2.a_2("time", "INTEGER", false, 0, null, 1));
        _columnsFaviriteRoom.put("link", new i1.d_2.a_2("link", "TEXT", false, 0, null, 1));
        _columnsFaviriteRoom.put("Distance", new i1.d_2.a_2("Distance", "INTEGER", true, 0, null, 1));
        final HashSet<i1.d_2.b_2> _foreignKeysFaviriteRoom = new HashSet<i1.d_2.b_2>(0);
        // Empty, matching FaviriteRoom having no index; adding one in a() needs an entry here too.
        final HashSet<i1.d_2.d_3> _indicesFaviriteRoom = new HashSet<i1.d_2.d_3>(0);
        final i1.d_2 _infoFaviriteRoom = new i1.d_2("FaviriteRoom", _columnsFaviriteRoom, _foreignKeysFaviriteRoom, _indicesFaviriteRoom);
        final i1.d_2 _existingFaviriteRoom = i1.d_2.a(_db, "FaviriteRoom");
        if (! _infoFaviriteRoom.equals(_existingFaviriteRoom)) {
          return new d0_2.b_2(false, "FaviriteRoom(com.velrevio.businessforwa.home.FaviriteRoom).\n"
                  + " Expected:\n" + _infoFaviriteRoom + "\n"
                  + " Found:\n" + _existingFaviriteRoom);
        }
        // Reached only when all three tables match.
        return new d0_2.b_2(true, null);
      }
    }, "8cc64654a035f68ffb34d04c91bd1e73", "dedb8b42307c6c80f276ea8a8edfcdf7");
    // Builds the SQLite open helper from the configuration's context and name.
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Only the context is checked; _name is passed on as is.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new k1.b_2(_context, _name, _openHelper, false);
  }

  @Override
  public s_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; the listed names must be the three tables created above.
    return new s_2(this, _shadowTablesMap, _viewTables, "MyRoom","Searchtext","FaviriteRoom");
  }

  @Override
  public SearchHistoryDao getSearchTextDao() {
    // Double-checked locking: the volatile read skips the lock once set, and the second check
    // inside the lock keeps concurrent first calls to a single instance.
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
  public Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GroupRepository.class, Collections.emptyList());
    _typeConvertersMap.put(FavoriteRoomDao.class, Collections.emptyList());
    _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}
