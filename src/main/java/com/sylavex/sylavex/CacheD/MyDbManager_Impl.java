/*
 * Defines the SQLite schema for five tables in a Room database, plus the code that opens,
 * validates, tracks and clears them. createOpenHelper wraps a RoomOpenHelper delegate in the
 * helper built by the configured factory. The delegate creates or drops the tables, checks after
 * migration that each real table matches the expected columns, and on open records the database
 * and starts change tracking. createInvalidationTracker names the same five tables, and
 * clearAllTables empties them in one transaction before checkpointing and vacuuming. getDao lazily
 * builds one TaskDaoImpl per instance and caches it. Table names and columns repeat across
 * createAllTables, dropAllTables, validateMigration, the tracker and clearAllTables, so any schema
 * change must be made in each of them.
 */
package com.sylavex.sylavex.CacheD;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.multidelete.AppDatabase;
import app.cache.multidelete.TaskDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. Each instance owns its own cached DAO and open helper, and all
 * knowledge of the schema lives in the anonymous delegate built by createOpenHelper.
 */
public final class MyDbManager_Impl extends MyDbManager {
    /**
     * Cached DAO for getDao. It is volatile so that a thread reading it outside the lock sees an
     * object fully built by another thread. It stays null until the first getDao call and is never
     * reset afterwards.
     */
    public volatile AppDatabase _dao;

    /**
     * Room calls this while initialising the database. It returns the helper made by
     * config.sqliteOpenHelperFactory, with the RoomOpenHelper below installed as its callback, so
     * table creation, migration checks and open hooks all pass through the delegate.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(9) declares schema version 9. On open, RoomOpenHelper compares the first hash
        // string with the one stored in room_master_table and fails if they differ; the second
        // string is the legacy hash it also accepts. The version and both hashes must change
        // together with any change to the tables below.
        final RoomOpenHelper _openHelper =
                new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {

                    // Runs only when the database file is new. Every statement uses IF NOT EXISTS,
                    // so running it again over existing tables leaves them and their rows
                    // untouched. Column types and NOT NULL flags here must match the TableInfo
                    // expectations in validateMigration exactly, or a later migration check
                    // throws.
                    @Override
                    public void createAllTables(SupportSQLiteDatabase _db) {
                        // AUTOINCREMENT means ids are never reused, even after rows are deleted,
                        // because SQLite records the highest id handed out in sqlite_sequence.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_selected_date_days` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT)");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_after_twelve` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `taskId` TEXT, `title` TEXT, `importance` TEXT, `creationDate` TEXT, `doDay` TEXT, `doDate` TEXT, `color` TEXT, `taskRemainTime` TEXT, `type` INTEGER NOT NULL)");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_alarmDOit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarmId` INTEGER NOT NULL, `titleDOit` TEXT)");
                        // This is the widest table, with 52 columns. As in every table here, each
                        // INTEGER column is NOT NULL and each TEXT column is nullable;
                        // validateMigration mirrors that split with notNull true for INTEGER and
                        // false for TEXT.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_tasksChecklistSelectedMultiDelete` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT, `userId` TEXT, `targetId` TEXT, `target` TEXT, `targetDate` TEXT, `title` TEXT, `importance` TEXT, `doDay` TEXT, `doDate` TEXT, `floating` TEXT, `OClock` TEXT, `alarmTime` TEXT, `OClock_Vibration` INTEGER NOT NULL, `OClock_Ringtone` INTEGER NOT NULL, `OClock_Notification` INTEGER NOT NULL, `duration` TEXT, `durationString` TEXT, `mainTime` TEXT, `mainTime2` TEXT, `mainTime3` INTEGER NOT NULL, `targetTime` TEXT, `targetTime2` TEXT, `targetTime3` INTEGER NOT NULL, `color` TEXT, `moreInfoText` TEXT, `moreInfoVoice` TEXT, `creationDate` TEXT, `playPauseShowHide` INTEGER NOT NULL, `isPlayStatus` INTEGER NOT NULL, `isDone` INTEGER NOT NULL, `progress` TEXT, `progress1` INTEGER NOT NULL, `progress2` INTEGER NOT NULL, `quality` TEXT, `alarmId` TEXT, `workTime` TEXT, `workTime2` TEXT, `taskRemainTime` TEXT, `isForcedDone` INTEGER NOT NULL, `type` INTEGER NOT NULL, `repeat` TEXT, `repeatMon` INTEGER NOT NULL, `repeatTue` INTEGER NOT NULL, `repeatWed` INTEGER NOT NULL, `repeatThu` INTEGER NOT NULL, `repeatFri` INTEGER NOT NULL, `repeatSat` INTEGER NOT NULL, `repeatSun` INTEGER NOT NULL, `repeatExpireDate` TEXT, `expireType` INTEGER NOT NULL, `estimate` INTEGER NOT NULL)");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_edit_or_move_to_goals_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetId` TEXT, `userId` TEXT, `title` TEXT, `importance` TEXT, `date` TEXT, `color` TEXT, `doneTime` TEXT, `defineTime` TEXT, `creationDate` TEXT, `workTime` TEXT, `tTime` TEXT, `remTime` TEXT, `chartAvailable` INTEGER NOT NULL)");
                        // room_master_table holds one row, id 42, whose identity_hash is the same
                        // string passed to RoomOpenHelper. It is not a user table, so
                        // dropAllTables, the tracker and clearAllTables leave it out.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE keeps exactly one row: an existing row with id 42 is
                        // overwritten instead of causing a primary-key conflict.
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e753178628975ec8b4258443d46a0b67\")");
                    }

                    // RoomOpenHelper uses this when a destructive migration rebuilds the schema.
                    // It drops the five user tables but not room_master_table, whose row
                    // createAllTables then rewrites through INSERT OR REPLACE. IF EXISTS keeps
                    // each statement from failing when a table is already gone.
                    @Override
                    public void dropAllTables(SupportSQLiteDatabase _db) {
                        _db.execSQL("DROP TABLE IF EXISTS `tbl_selected_date_days`");
                        _db.execSQL("DROP TABLE IF EXISTS `tbl_after_twelve`");
                        _db.execSQL("DROP TABLE IF EXISTS `tbl_alarmDOit`");
                        _db.execSQL("DROP TABLE IF EXISTS `tbl_tasksChecklistSelectedMultiDelete`");
                        _db.execSQL("DROP TABLE IF EXISTS `tbl_edit_or_move_to_goals_history`");
                    }

                    // Runs after createAllTables for a brand-new database and passes the event to
                    // each registered callback in list order. A null list means none were
                    // registered, and nothing happens.
                    @Override
                    public void onCreate(SupportSQLiteDatabase _db) {
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                mCallbacks.get(_i).onCreate(_db);
                            }
                        }
                    }

                    // Runs on every open, after any creation or migration has finished.
                    @Override
                    public void onOpen(SupportSQLiteDatabase _db) {
                        // mDatabase must be set before internalInitInvalidationTracker and before
                        // the callbacks run, so that anything they reach through the database
                        // object finds the open connection ready.
                        mDatabase = _db;
                        // Installs change tracking on this connection for the tables named in
                        // createInvalidationTracker.
                        internalInitInvalidationTracker(_db);
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                mCallbacks.get(_i).onOpen(_db);
                            }
                        }
                    }

                    // RoomOpenHelper calls this after migrations run. For each table it builds the
                    // expected TableInfo, reads the actual one with TableInfo.read, and throws
                    // IllegalStateException with both descriptions on the first mismatch, so the
                    // tables after it are not checked. Tables are checked in the same order they
                    // are created.
                    @Override
                    public void validateMigration(SupportSQLiteDatabase _db) {
                        // Each map's capacity equals its column count: 2 here, then 11, 3, 52 and
                        // 14. The Column arguments are name, declared type, notNull and
                        // primary-key position, where 1 marks the only key column and 0 means the
                        // column is not part of the key.
                        final HashMap<String, TableInfo.Column> _columnsTblSelectedDateDays = new HashMap<String, TableInfo.Column>(2);
                        _columnsTblSelectedDateDays.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                        _columnsTblSelectedDateDays.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                        // Empty foreign-key and index sets mean the expected table has neither, so
                        // an index or foreign key that a migration adds to the real table makes
                        // the comparison fail.
                        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSelectedDateDays = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesTblSelectedDateDays = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoTblSelectedDateDays = new TableInfo("tbl_selected_date_days", _columnsTblSelectedDateDays, _foreignKeysTblSelectedDateDays, _indicesTblSelectedDateDays);
                        // Reads the live shape of the table from _db, not from the statements in
                        // createAllTables.
                        final TableInfo _existingTblSelectedDateDays = TableInfo.read(_db, "tbl_selected_date_days");
                        // Compares the expected and found descriptions column by column. For
                        // example, if a migration declared title as TEXT NOT NULL, the expected
                        // column has notNull false, the two differ, and the exception reports
                        // both.
                        if (! _infoTblSelectedDateDays.equals(_existingTblSelectedDateDays)) {
                            throw new IllegalStateException("Migration didn't properly handle tbl_selected_date_days(com.sylavex.sylavex.Models.TargetSelectedDateDaysModel).\n"
                                    + " Expected:\n" + _infoTblSelectedDateDays + "\n"
                                    + " Found:\n" + _existingTblSelectedDateDays);
                        }
                        // tbl_after_twelve expects 11 columns. Only id and type are NOT NULL; the
                        // other nine are nullable TEXT, matching the CREATE statement.
                        final HashMap<String, TableInfo.Column> _columnsTblAfterTwelve = new HashMap<String, TableInfo.Column>(11);
                        _columnsTblAfterTwelve.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                        _columnsTblAfterTwelve.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
                        _columnsTblAfterTwelve.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0));
                        _columnsTblAfterTwelve.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                        _columnsTblAfterTwelve.put("importance", new TableInfo.Column("importance", "TEXT", false, 0));
                        _columnsTblAfterTwelve.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0));
                        _columnsTblAfterTwelve.put("doDay", new TableInfo.Column("doDay", "TEXT", false, 0));
                        _columnsTblAfterTwelve.put("doDate", new TableInfo.Column("doDate", "TEXT", false, 0));
                        _columnsTblAfterTwelve.put("color", new TableInfo.Column("color", "TEXT", false, 0));
                        _columnsTblAfterTwelve.put("taskRemainTime", new TableInfo.Column("taskRemainTime", "TEXT", false, 0));
                        _columnsTblAfterTwelve.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAfterTwelve = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesTblAfterTwelve = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoTblAfterTwelve = new TableInfo("tbl_after_twelve", _columnsTblAfterTwelve, _foreignKeysTblAfterTwelve, _indicesTblAfterTwelve);
                        final TableInfo _existingTblAfterTwelve = TableInfo.read(_db, "tbl_after_twelve");
                        if (! _infoTblAfterTwelve.equals(_existingTblAfterTwelve)) {
                            throw new IllegalStateException("Migration didn't properly handle tbl_after_twelve(com.sylavex.sylavex.Models.AfterTwelveResponseModel2).\n"
                                    + " Expected:\n" + _infoTblAfterTwelve + "\n"
                                    + " Found:\n" + _existingTblAfterTwelve);
                        }
                        // Here alarmId is INTEGER NOT NULL, while the alarmId column of
                        // tbl_tasksChecklistSelectedMultiDelete is nullable TEXT, so the two
                        // tables store it with different types.
                        final HashMap<String, TableInfo.Column> _columnsTblAlarmDOit = new HashMap<String, TableInfo.Column>(3);
                        _columnsTblAlarmDOit.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                        _columnsTblAlarmDOit.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", true, 0));
                        _columnsTblAlarmDOit.put("titleDOit", new TableInfo.Column("titleDOit", "TEXT", false, 0));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAlarmDOit = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesTblAlarmDOit = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoTblAlarmDOit = new TableInfo("tbl_alarmDOit", _columnsTblAlarmDOit, _foreignKeysTblAlarmDOit, _indicesTblAlarmDOit);
                        final TableInfo _existingTblAlarmDOit = TableInfo.read(_db, "tbl_alarmDOit");
                        if (! _infoTblAlarmDOit.equals(_existingTblAlarmDOit)) {
                            throw new IllegalStateException("Migration didn't properly handle tbl_alarmDOit(com.sylavex.sylavex.Models.GetAlarmIdModel).\n"
                                    + " Expected:\n" + _infoTblAlarmDOit + "\n"
                                    + " Found:\n" + _existingTblAlarmDOit);
                        }
                        // 52 entries follow, one per column in the CREATE statement. The count,
                        // each type and each notNull flag must stay in step with that statement.
                        final HashMap<String, TableInfo.Column> _columnsTblTasksChecklistSelectedMultiDelete = new HashMap<String, TableInfo.Column>(52);
                        _columnsTblTasksChecklistSelectedMultiDelete.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("target", new TableInfo.Column("target", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("targetDate", new TableInfo.Column("targetDate", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("importance", new TableInfo.Column("importance", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("doDay", new TableInfo.Column("doDay", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("doDate", new TableInfo.Column("doDate", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("floating", new TableInfo.Column("floating", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("OClock", new TableInfo.Column("OClock", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("alarmTime", new TableInfo.Column("alarmTime", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("OClock_Vibration", new TableInfo.Column("OClock_Vibration", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("OClock_Ringtone", new TableInfo.Column("OClock_Ringtone", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("OClock_Notification", new TableInfo.Column("OClock_Notification", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("durationString", new TableInfo.Column("durationString", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("mainTime", new TableInfo.Column("mainTime", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("mainTime2", new TableInfo.Column("mainTime2", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("mainTime3", new TableInfo.Column("mainTime3", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("targetTime", new TableInfo.Column("targetTime", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("targetTime2", new TableInfo.Column("targetTime2", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("targetTime3", new TableInfo.Column("targetTime3", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("color", new TableInfo.Column("color", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("moreInfoText", new TableInfo.Column("moreInfoText", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("moreInfoVoice", new TableInfo.Column("moreInfoVoice", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("playPauseShowHide", new TableInfo.Column("playPauseShowHide", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("isPlayStatus", new TableInfo.Column("isPlayStatus", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("isDone", new TableInfo.Column("isDone", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("progress", new TableInfo.Column("progress", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("progress1", new TableInfo.Column("progress1", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("progress2", new TableInfo.Column("progress2", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("quality", new TableInfo.Column("quality", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("alarmId", new TableInfo.Column("alarmId", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("workTime", new TableInfo.Column("workTime", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("workTime2", new TableInfo.Column("workTime2", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("taskRemainTime", new TableInfo.Column("taskRemainTime", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("isForcedDone", new TableInfo.Column("isForcedDone", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("repeat", new TableInfo.Column("repeat", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("repeatMon", new TableInfo.Column("repeatMon", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("repeatTue", new TableInfo.Column("repeatTue", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("repeatWed", new TableInfo.Column("repeatWed", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("repeatThu", new TableInfo.Column("repeatThu", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("repeatFri", new TableInfo.Column("repeatFri", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("repeatSat", new TableInfo.Column("repeatSat", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("repeatSun", new TableInfo.Column("repeatSun", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("repeatExpireDate", new TableInfo.Column("repeatExpireDate", "TEXT", false, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("expireType", new TableInfo.Column("expireType", "INTEGER", true, 0));
                        _columnsTblTasksChecklistSelectedMultiDelete.put("estimate", new TableInfo.Column("estimate", "INTEGER", true, 0));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysTblTasksChecklistSelectedMultiDelete = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesTblTasksChecklistSelectedMultiDelete = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoTblTasksChecklistSelectedMultiDelete = new TableInfo("tbl_tasksChecklistSelectedMultiDelete", _columnsTblTasksChecklistSelectedMultiDelete, _foreignKeysTblTasksChecklistSelectedMultiDelete, _indicesTblTasksChecklistSelectedMultiDelete);
                        final TableInfo _existingTblTasksChecklistSelectedMultiDelete = TableInfo.read(_db, "tbl_tasksChecklistSelectedMultiDelete");
                        if (! _infoTblTasksChecklistSelectedMultiDelete.equals(_existingTblTasksChecklistSelectedMultiDelete)) {
                            throw new IllegalStateException("Migration didn't properly handle tbl_tasksChecklistSelectedMultiDelete(com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel).\n"
                                    + " Expected:\n" + _infoTblTasksChecklistSelectedMultiDelete + "\n"
                                    + " Found:\n" + _existingTblTasksChecklistSelectedMultiDelete);
                        }
                        // This is the last table checked; if it matches, validateMigration returns
                        // normally and the open continues.
                        final HashMap<String, TableInfo.Column> _columnsTblEditOrMoveToGoalsHistory = new HashMap<String, TableInfo.Column>(14);
                        _columnsTblEditOrMoveToGoalsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                        _columnsTblEditOrMoveToGoalsHistory.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0));
                        _columnsTblEditOrMoveToGoalsHistory.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
                        _columnsTblEditOrMoveToGoalsHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                        _columnsTblEditOrMoveToGoalsHistory.put("importance", new TableInfo.Column("importance", "TEXT", false, 0));
                        _columnsTblEditOrMoveToGoalsHistory.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                        _columnsTblEditOrMoveToGoalsHistory.put("color", new TableInfo.Column("color", "TEXT", false, 0));
                        _columnsTblEditOrMoveToGoalsHistory.put("doneTime", new TableInfo.Column("doneTime", "TEXT", false, 0));
                        _columnsTblEditOrMoveToGoalsHistory.put("defineTime", new TableInfo.Column("defineTime", "TEXT", false, 0));
                        _columnsTblEditOrMoveToGoalsHistory.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0));
                        _columnsTblEditOrMoveToGoalsHistory.put("workTime", new TableInfo.Column("workTime", "TEXT", false, 0));
                        _columnsTblEditOrMoveToGoalsHistory.put("tTime", new TableInfo.Column("tTime", "TEXT", false, 0));
                        _columnsTblEditOrMoveToGoalsHistory.put("remTime", new TableInfo.Column("remTime", "TEXT", false, 0));
                        _columnsTblEditOrMoveToGoalsHistory.put("chartAvailable", new TableInfo.Column("chartAvailable", "INTEGER", true, 0));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEditOrMoveToGoalsHistory = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesTblEditOrMoveToGoalsHistory = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoTblEditOrMoveToGoalsHistory = new TableInfo("tbl_edit_or_move_to_goals_history", _columnsTblEditOrMoveToGoalsHistory, _foreignKeysTblEditOrMoveToGoalsHistory, _indicesTblEditOrMoveToGoalsHistory);
                        final TableInfo _existingTblEditOrMoveToGoalsHistory = TableInfo.read(_db, "tbl_edit_or_move_to_goals_history");
                        if (! _infoTblEditOrMoveToGoalsHistory.equals(_existingTblEditOrMoveToGoalsHistory)) {
                            throw new IllegalStateException("Migration didn't properly handle tbl_edit_or_move_to_goals_history(com.sylavex.sylavex.Models.EditOrMoveToGoalsHistoryResponseModel2).\n"
                                    + " Expected:\n" + _infoTblEditOrMoveToGoalsHistory + "\n"
                                    + " Found:\n" + _existingTblEditOrMoveToGoalsHistory);
                        }
                    }
                }, "e753178628975ec8b4258443d46a0b67", "f0fb599603be8b9b73a770c83f39881b");
        // build() throws IllegalArgumentException when the context is null
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openHelper)
                .noBackupDirectory(false)
                .build();
        // The configuration built above names the file from config.name and keeps it outside the
        // no-backup directory. The factory supplied in config decides which SQLite implementation
        // is used, and the delegate's methods run when the returned helper first opens the
        // database.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Tells Room which tables to watch for changes. A table added to the schema but left off this
     * list would not signal observers when its rows change.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The shadow-table map and the view map are both empty because the schema has no shadow
        // tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        Map<String, Set<String>> _viewTables = Collections.emptyMap();
        // The names are passed as varargs and must be spelled exactly as in the CREATE statements,
        // since the tracker matches tables by these strings.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_selected_date_days","tbl_after_twelve","tbl_alarmDOit","tbl_tasksChecklistSelectedMultiDelete","tbl_edit_or_move_to_goals_history");
    }

    /**
     * Empties all five tables but keeps their schema, and the room_master_table row stays
     * untouched.
     */
    @Override
    public void clearAllTables() {
        // Fails when called on the main thread unless the database allows main-thread queries,
        // because the deletes, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes run in one transaction, so either every table is emptied or, if a
            // statement throws, none is.
            super.beginTransaction();
            // No table has foreign keys, so the order of the deletes does not matter. DELETE
            // leaves the AUTOINCREMENT counters in place, so new rows continue from the old
            // highest id and do not restart at 1.
            _db.execSQL("DELETE FROM `tbl_selected_date_days`");
            _db.execSQL("DELETE FROM `tbl_after_twelve`");
            _db.execSQL("DELETE FROM `tbl_alarmDOit`");
            _db.execSQL("DELETE FROM `tbl_tasksChecklistSelectedMultiDelete`");
            _db.execSQL("DELETE FROM `tbl_edit_or_move_to_goals_history`");
            // Without this mark, endTransaction rolls the deletes back.
            super.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is closed even when a DELETE throws. If this call was
            // nested in an outer transaction, that outer transaction stays open.
            super.endTransaction();
            // Forces a full WAL checkpoint so the deletions reach the main database file. The
            // cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped while an enclosing
            // transaction is still open. Otherwise VACUUM rebuilds the file and gives back the
            // space the deletes freed.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the single DAO for this database and creates it on the first call. The field is
     * typed AppDatabase and holds a TaskDaoImpl built with this instance.
     */
    @Override
    public AppDatabase getDao() {
        // Fast path once the DAO exists: no lock is taken, and the volatile read ensures the
        // object seen is fully built.
        if (_dao != null) {
            return _dao;
        } else {
            // Locks on this database instance, so only one thread at a time can reach the creation
            // step.
            synchronized(this) {
                // Checked again under the lock because another thread may have created the DAO
                // between the first check and taking the lock; without it, two instances could be
                // built and one would overwrite the other.
                if(_dao == null) {
                    _dao = new TaskDaoImpl(this);
                }
                return _dao;
            }
        }
    }
}
