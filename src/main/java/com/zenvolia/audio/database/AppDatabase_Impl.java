/*
 * Builds the open helper that creates, validates and opens the SQLite file behind AppDatabase.
 * createOpenHelper wires a RoomOpenHelper delegate: createAllTables runs on first creation,
 * onValidateSchema on each open, and onOpen stores the database and starts invalidation tracking
 * before user callbacks run. createInvalidationTracker limits change notifications to eq_info, and
 * clearAllTables empties that table outside the main thread. eqInfoDao lazily creates the single
 * DAO instance shared by all callers.
 */
package com.zenvolia.audio.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenvolia.audio.database.dao.EqInfoDao;
import com.zenvolia.audio.database.dao.EqInfoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase. Room.databaseBuilder loads it by name (AppDatabase + "_Impl").
 * It creates and checks the eq_info table and hands out one EqInfoDao_Impl.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so the double-checked creation in eqInfoDao publishes a fully constructed DAO to
   * other threads.
   */
  private volatile EqInfoDao _eqInfoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) carries the schema version. The two hash arguments below must equal the identity
    // hash written in createAllTables, because RoomOpenHelper compares them with the stored hash
    // when opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The primary key is (device_tag, custom_index): one row per device and custom slot.
        db.execSQL("CREATE TABLE IF NOT EXISTS `eq_info` (`device_tag` TEXT NOT NULL, `name` TEXT, `is_custom` INTEGER NOT NULL, `custom_index` INTEGER NOT NULL, `freq` TEXT, `gain` TEXT, PRIMARY KEY(`device_tag`, `custom_index`))");
        // The master table's row with id 42 stores the identity hash that later opens are checked
        // against.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b082237c6a7caf97c46d76e594b3782b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only eq_info is dropped. Registered callbacks are then told about the destructive
        // migration.
        db.execSQL("DROP TABLE IF EXISTS `eq_info`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and the tracker initialized before user onOpen callbacks run, so
        // those callbacks find a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The stored table must match the entity column for column (type, NOT NULL and key
        // position), otherwise opening fails.
        final HashMap<String, TableInfo.Column> _columnsEqInfo = new HashMap<String, TableInfo.Column>(6);
        // Example of the check: device_tag is TEXT, NOT NULL and at key position 1, and
        // custom_index is INTEGER at position 2. A stored table with the key order swapped fails
        // validation.
        _columnsEqInfo.put("device_tag", new TableInfo.Column("device_tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqInfo.put("is_custom", new TableInfo.Column("is_custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqInfo.put("custom_index", new TableInfo.Column("custom_index", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqInfo.put("freq", new TableInfo.Column("freq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqInfo.put("gain", new TableInfo.Column("gain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEqInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEqInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEqInfo = new TableInfo("eq_info", _columnsEqInfo, _foreignKeysEqInfo, _indicesEqInfo);
        final TableInfo _existingEqInfo = TableInfo.read(db, "eq_info");
        if (!_infoEqInfo.equals(_existingEqInfo)) {
          // The message carries both the expected and the found descriptions, so the differing
          // column can be seen.
          return new RoomOpenHelper.ValidationResult(false, "eq_info(com.zenvolia.audio.database.entity.EqInfoEntity).\n"
                  + " Expected:\n" + _infoEqInfo + "\n"
                  + " Found:\n" + _existingEqInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b082237c6a7caf97c46d76e594b3782b", "b082237c6a7caf97c46d76e594b3782b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The helper is built by the factory from the configuration, so the concrete SQLite
    // implementation comes from there.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only eq_info is tracked, so observers are notified only of writes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "eq_info");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `eq_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends. VACUUM runs only when no outer transaction
      // is still open, since SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Tells Room which type converters EqInfoDao_Impl needs, so Room can check that they were
    // supplied.
    _typeConvertersMap.put(EqInfoDao.class, EqInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because this schema declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist at version 1, so the list is empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public EqInfoDao eqInfoDao() {
    // Created on first use; later calls return the same instance.
    if (_eqInfoDao != null) {
      return _eqInfoDao;
    } else {
      synchronized(this) {
        if(_eqInfoDao == null) {
          _eqInfoDao = new EqInfoDao_Impl(this);
        }
        return _eqInfoDao;
      }
    }
  }
}
