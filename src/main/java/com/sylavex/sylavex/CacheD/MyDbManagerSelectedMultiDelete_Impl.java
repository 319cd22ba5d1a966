/*
 * Implements the Room database behind the two multi-delete tables: it creates their schema, checks
 * it after migrations, tracks writes to them and hands out one lazily built DAO. Room calls
 * createOpenHelper, whose RoomOpenHelper delegate builds the tables on a new file, forwards create
 * and open events to registered callbacks and validates column layouts after migrations. The
 * invalidation tracker watches the same two table names that the SQL creates, so renaming a table
 * means editing the tracker, the CREATE and DROP statements and the validation block together.
 * clearAllTables and the DAO both work through the helper that createOpenHelper returns.
 */
package com.sylavex.sylavex.CacheD;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.multidelete.DatabaseMarker;
import app.cache.multidelete.SelectedMultiDeleteDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class MyDbManagerSelectedMultiDelete_Impl
        extends MyDbManagerSelectedMultiDelete {

    /**
     * Cached DAO, built on first request by getSelectedMultiDeleteDao. It is volatile so that a
     * thread reading it non-null outside the lock also sees it fully constructed.
     */
    public volatile DatabaseMarker database;

    /**
     * Registers both tables with the tracker so that observers of either table are told about
     * writes. No shadow tables or views are declared, so both maps stay empty.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        final Map<String, Set<String>> _viewTables = Collections.emptyMap();
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"tbl_tasksChecklistSelectedMultiDelete", "tbl_targetSelectedMultiDelete"});
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 8 is the schema version Room compares with the version stored in the file to
        // choose between creating, migrating or opening as is. The two hash strings passed after
        // the delegate are checked against the row that createAllTables writes to
        // room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns and types here must match the TableInfo built in validateMigration.
                // For example, OClock_Vibration is INTEGER NOT NULL here and
                // Column("OClock_Vibration", "INTEGER", true, 0) there, so changing only one side
                // makes a later migration check throw.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_tasksChecklistSelectedMultiDelete` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT, `userId` TEXT, `targetId` TEXT, `target` TEXT, `targetDate` TEXT, `title` TEXT, `importance` TEXT, `doDay` TEXT, `doDate` TEXT, `floating` TEXT, `OClock` TEXT, `alarmTime` TEXT, `OClock_Vibration` INTEGER NOT NULL, `OClock_Ringtone` INTEGER NOT NULL, `OClock_Notification` INTEGER NOT NULL, `duration` TEXT, `durationString` TEXT, `mainTime` TEXT, `mainTime2` TEXT, `mainTime3` INTEGER NOT NULL, `targetTime` TEXT, `targetTime2` TEXT, `targetTime3` INTEGER NOT NULL, `color` TEXT, `moreInfoText` TEXT, `moreInfoVoice` TEXT, `creationDate` TEXT, `playPauseShowHide` INTEGER NOT NULL, `isPlayStatus` INTEGER NOT NULL, `isDone` INTEGER NOT NULL, `progress` TEXT, `progress1` INTEGER NOT NULL, `progress2` INTEGER NOT NULL, `quality` TEXT, `alarmId` TEXT, `workTime` TEXT, `workTime2` TEXT, `taskRemainTime` TEXT, `isForcedDone` INTEGER NOT NULL, `type` INTEGER NOT NULL, `repeat` TEXT, `repeatMon` INTEGER NOT NULL, `repeatTue` INTEGER NOT NULL, `repeatWed` INTEGER NOT NULL, `repeatThu` INTEGER NOT NULL, `repeatFri` INTEGER NOT NULL, `repeatSat` INTEGER NOT NULL, `repeatSun` INTEGER NOT NULL, `repeatExpireDate` TEXT, `expireType` INTEGER NOT NULL, `estimate` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_targetSelectedMultiDelete` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetId` TEXT, `userId` TEXT, `title` TEXT, `importance` TEXT, `date` TEXT, `color` TEXT, `doneTime` TEXT, `defineTime` TEXT, `creationDate` TEXT, `workTime` TEXT, `tTime` TEXT, `remTime` TEXT)");
                // room_master_table holds the identity hash in a single fixed row, id 42. INSERT
                // OR REPLACE overwrites that row whenever the tables are built, so reopening
                // compares the file against the same string passed to RoomOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"141d5e6ea6a823adb2c796d13cf51c2f\")");
            }

            // Drops only the two entity tables and leaves room_master_table in place. The hash row
            // is rewritten when createAllTables runs again.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `tbl_tasksChecklistSelectedMultiDelete`");
                _db.execSQL("DROP TABLE IF EXISTS `tbl_targetSelectedMultiDelete`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Each registered callback is told that the database was created.
                if (MyDbManagerSelectedMultiDelete_Impl.this.mCallbacks != null) {
                    // The size is read once before the loop, and callbacks are called by index in
                    // list order. When no callbacks are registered, the list is null and nothing
                    // runs.
                    int _size = MyDbManagerSelectedMultiDelete_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i ++) {
                        MyDbManagerSelectedMultiDelete_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened handle is stored before the tracker starts and before callbacks fire, so both see
                // a usable database.
                MyDbManagerSelectedMultiDelete_Impl.this.mDatabase = _db;
                MyDbManagerSelectedMultiDelete_Impl.this.internalInitInvalidationTracker(_db);
                if (MyDbManagerSelectedMultiDelete_Impl.this.mCallbacks != null) {
                    int _size = MyDbManagerSelectedMultiDelete_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i ++) {
                        MyDbManagerSelectedMultiDelete_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            // Runs after migrations have been applied to an older file. It rebuilds the expected
            // layout of each table and throws IllegalStateException, showing the expected and
            // found layouts, on the first mismatch. The tasks table is checked before the target
            // table.
            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Each Column takes a name, an SQL type, a NOT NULL flag and a primary-key
                // position. id has position 1 as the only key column, and every other column has
                // 0. The map's initial capacity of 52 equals the number of columns put into it.
                final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(52);
                _columnsTasks.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTasks.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0));
                _columnsTasks.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
                _columnsTasks.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0));
                _columnsTasks.put("target", new TableInfo.Column("target", "TEXT", false, 0));
                _columnsTasks.put("targetDate", new TableInfo.Column("targetDate", "TEXT", false, 0));
                _columnsTasks.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsTasks.put("importance", new TableInfo.Column("importance", "TEXT", false, 0));
                _columnsTasks.put("doDay", new TableInfo.Column("doDay", "TEXT", false, 0));
                _columnsTasks.put("doDate", new TableInfo.Column("doDate", "TEXT", false, 0));
                _columnsTasks.put("floating", new TableInfo.Column("floating", "TEXT", false, 0));
                _columnsTasks.put("OClock", new TableInfo.Column("OClock", "TEXT", false, 0));
                _columnsTasks.put("alarmTime", new TableInfo.Column("alarmTime", "TEXT", false, 0));
                _columnsTasks.put("OClock_Vibration", new TableInfo.Column("OClock_Vibration", "INTEGER", true, 0));
                _columnsTasks.put("OClock_Ringtone", new TableInfo.Column("OClock_Ringtone", "INTEGER", true, 0));
                _columnsTasks.put("OClock_Notification", new TableInfo.Column("OClock_Notification", "INTEGER", true, 0));
                _columnsTasks.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
                _columnsTasks.put("durationString", new TableInfo.Column("durationString", "TEXT", false, 0));
                _columnsTasks.put("mainTime", new TableInfo.Column("mainTime", "TEXT", false, 0));
                _columnsTasks.put("mainTime2", new TableInfo.Column("mainTime2", "TEXT", false, 0));
                _columnsTasks.put("mainTime3", new TableInfo.Column("mainTime3", "INTEGER", true, 0));
                _columnsTasks.put("targetTime", new TableInfo.Column("targetTime", "TEXT", false, 0));
                _columnsTasks.put("targetTime2", new TableInfo.Column("targetTime2", "TEXT", false, 0));
                _columnsTasks.put("targetTime3", new TableInfo.Column("targetTime3", "INTEGER", true, 0));
                _columnsTasks.put("color", new TableInfo.Column("color", "TEXT", false, 0));
                _columnsTasks.put("moreInfoText", new TableInfo.Column("moreInfoText", "TEXT", false, 0));
                _columnsTasks.put("moreInfoVoice", new TableInfo.Column("moreInfoVoice", "TEXT", false, 0));
                _columnsTasks.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0));
                _columnsTasks.put("playPauseShowHide", new TableInfo.Column("playPauseShowHide", "INTEGER", true, 0));
                _columnsTasks.put("isPlayStatus", new TableInfo.Column("isPlayStatus", "INTEGER", true, 0));
                _columnsTasks.put("isDone", new TableInfo.Column("isDone", "INTEGER", true, 0));
                _columnsTasks.put("progress", new TableInfo.Column("progress", "TEXT", false, 0));
                _columnsTasks.put("progress1", new TableInfo.Column("progress1", "INTEGER", true, 0));
                _columnsTasks.put("progress2", new TableInfo.Column("progress2", "INTEGER", true, 0));
                _columnsTasks.put("quality", new TableInfo.Column("quality", "TEXT", false, 0));
                _columnsTasks.put("alarmId", new TableInfo.Column("alarmId", "TEXT", false, 0));
                _columnsTasks.put("workTime", new TableInfo.Column("workTime", "TEXT", false, 0));
                _columnsTasks.put("workTime2", new TableInfo.Column("workTime2", "TEXT", false, 0));
                _columnsTasks.put("taskRemainTime", new TableInfo.Column("taskRemainTime", "TEXT", false, 0));
                _columnsTasks.put("isForcedDone", new TableInfo.Column("isForcedDone", "INTEGER", true, 0));
                _columnsTasks.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsTasks.put("repeat", new TableInfo.Column("repeat", "TEXT", false, 0));
                _columnsTasks.put("repeatMon", new TableInfo.Column("repeatMon", "INTEGER", true, 0));
                _columnsTasks.put("repeatTue", new TableInfo.Column("repeatTue", "INTEGER", true, 0));
                _columnsTasks.put("repeatWed", new TableInfo.Column("repeatWed", "INTEGER", true, 0));
                _columnsTasks.put("repeatThu", new TableInfo.Column("repeatThu", "INTEGER", true, 0));
                _columnsTasks.put("repeatFri", new TableInfo.Column("repeatFri", "INTEGER", true, 0));
                _columnsTasks.put("repeatSat", new TableInfo.Column("repeatSat", "INTEGER", true, 0));
                _columnsTasks.put("repeatSun", new TableInfo.Column("repeatSun", "INTEGER", true, 0));
                _columnsTasks.put("repeatExpireDate", new TableInfo.Column("repeatExpireDate", "TEXT", false, 0));
                _columnsTasks.put("expireType", new TableInfo.Column("expireType", "INTEGER", true, 0));
                _columnsTasks.put("estimate", new TableInfo.Column("estimate", "INTEGER", true, 0));
                // Both sets stay empty because the CREATE statement for this table declares no
                // foreign keys or indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTasks = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTasks = new TableInfo("tbl_tasksChecklistSelectedMultiDelete", _columnsTasks, _foreignKeysTasks, _indicesTasks);
                final TableInfo _existingTasks = TableInfo.read(_db, "tbl_tasksChecklistSelectedMultiDelete");
                // Comparison uses TableInfo equality against the schema read from the database; a
                // missing table also fails this check.
                if (!_infoTasks.equals(_existingTasks)) {
                    throw new IllegalStateException("Migration didn't properly handle tbl_tasksChecklistSelectedMultiDelete(com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel).\n"
                            + " Expected:\n" + _infoTasks + "\n"
                            + " Found:\n" + _existingTasks);
                }
                // Same check for the 13-column target table. Here only id is NOT NULL and the
                // primary key, and every other column is nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsTarget = new HashMap<String, TableInfo.Column>(13);
                _columnsTarget.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTarget.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0));
                _columnsTarget.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
                _columnsTarget.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsTarget.put("importance", new TableInfo.Column("importance", "TEXT", false, 0));
                _columnsTarget.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                _columnsTarget.put("color", new TableInfo.Column("color", "TEXT", false, 0));
                _columnsTarget.put("doneTime", new TableInfo.Column("doneTime", "TEXT", false, 0));
                _columnsTarget.put("defineTime", new TableInfo.Column("defineTime", "TEXT", false, 0));
                _columnsTarget.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0));
                _columnsTarget.put("workTime", new TableInfo.Column("workTime", "TEXT", false, 0));
                _columnsTarget.put("tTime", new TableInfo.Column("tTime", "TEXT", false, 0));
                _columnsTarget.put("remTime", new TableInfo.Column("remTime", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTarget = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTarget = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTarget = new TableInfo("tbl_targetSelectedMultiDelete", _columnsTarget, _foreignKeysTarget, _indicesTarget);
                final TableInfo _existingTarget = TableInfo.read(_db, "tbl_targetSelectedMultiDelete");
                if (!_infoTarget.equals(_existingTarget)) {
                    throw new IllegalStateException("Migration didn't properly handle tbl_targetSelectedMultiDelete(com.sylavex.sylavex.Models.TargetSelectedMultiDeleteModel).\n"
                            + " Expected:\n" + _infoTarget + "\n"
                            + " Found:\n" + _existingTarget);
                }
            }
        }, "141d5e6ea6a823adb2c796d13cf51c2f", "2f23558f975c24e6d3fed6f0bfb6c626");
        // Room's configuration supplies the context, the file name and the SQLite helper factory.
        // Under SupportSQLiteOpenHelper's rules, a null name gives an in-memory database.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A missing context is rejected here, before any helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The callback is the RoomOpenHelper built above, so every create, upgrade and open of the
        // file goes through the delegate. noBackupDirectory(false) keeps the file in the normal
        // database directory.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).noBackupDirectory(false).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }


    /**
     * Empties both tables in one transaction and then reclaims file space. It must not run on the
     * main thread, which assertNotMainThread checks.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // No foreign keys link the two tables, so the order of the deletes does not change the
            // result.
            _db.execSQL("DELETE FROM `tbl_tasksChecklistSelectedMultiDelete`");
            _db.execSQL("DELETE FROM `tbl_targetSelectedMultiDelete`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached. If either
            // DELETE threw, both deletes are rolled back together, and the checkpoint below still
            // runs.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open on this connection. For example, it is skipped when
            // clearAllTables was called inside a caller's own transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: the unlocked read serves every call after the first. The second null
     * check inside synchronized stops two threads that both saw null from building two
     * SelectedMultiDeleteDao instances.
     */
    @Override
    public DatabaseMarker getSelectedMultiDeleteDao() {
        if (database != null) {
            return database;
        } else {
            synchronized(this) {
                if(database == null) {
                    database = new SelectedMultiDeleteDao(this);
                }
                return database;
            }
        }
    }
}
