package com.sylavex.sylavex.CacheD;

import android.content.Context;

import app.cache.multidelete.DatabaseMarker;
import app.cache.multidelete.SelectedMultiDeleteDao;

import b.t.f_2;
import b.t.h_2;
import b.t.m.c_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MyDbManagerSelectedMultiDelete_Impl
        extends MyDbManagerSelectedMultiDelete {

    /**
     * Volatile so that the double-checked lazy creation in getSelectedMultiDeleteDao publishes a
     * fully built DAO to other threads.
     */
    public volatile DatabaseMarker database;

    @Override
    public f_2 e() {
        // Reads the tracker's shared static field; the value is not used
        Object trackerValue = f_2.k;
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        final Map<String, Set<String>> _viewTables = Collections.emptyMap();
        // The table names given here must match the two tables created in the open callback, or
        // changes to them go unobserved.
        return new f_2(this, _shadowTablesMap, _viewTables, new String[]{"tbl_tasksChecklistSelectedMultiDelete", "tbl_targetSelectedMultiDelete"});
    }

    @Override
    public b.v.a.c_2 f(b.t.a_2 configuration) {
        // Schema version 8; the identity and legacy hashes passed after the callback must change
        // together with the SQL below.
        final h_2 _openCallback = new h_2(configuration, new h_2.a_2(8) {
            // Creates both tables and records the identity hash in room_master_table; row id 42 is
            // the single fixed slot that the hash is read back from.
            @Override
            public void a(b.v.a.b_2 _db) {
                ((b.v.a.f.a_2) _db).j.execSQL("CREATE TABLE IF NOT EXISTS `tbl_tasksChecklistSelectedMultiDelete` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT, `userId` TEXT, `targetId` TEXT, `target` TEXT, `targetDate` TEXT, `title` TEXT, `importance` TEXT, `doDay` TEXT, `doDate` TEXT, `floating` TEXT, `OClock` TEXT, `alarmTime` TEXT, `OClock_Vibration` INTEGER NOT NULL, `OClock_Ringtone` INTEGER NOT NULL, `OClock_Notification` INTEGER NOT NULL, `duration` TEXT, `durationString` TEXT, `mainTime` TEXT, `mainTime2` TEXT, `mainTime3` INTEGER NOT NULL, `targetTime` TEXT, `targetTime2` TEXT, `targetTime3` INTEGER NOT NULL, `color` TEXT, `moreInfoText` TEXT, `moreInfoVoice` TEXT, `creationDate` TEXT, `playPauseShowHide` INTEGER NOT NULL, `isPlayStatus` INTEGER NOT NULL, `isDone` INTEGER NOT NULL, `progress` TEXT, `progress1` INTEGER NOT NULL, `progress2` INTEGER NOT NULL, `quality` TEXT, `alarmId` TEXT, `workTime` TEXT, `workTime2` TEXT, `taskRemainTime` TEXT, `isForcedDone` INTEGER NOT NULL, `type` INTEGER NOT NULL, `repeat` TEXT, `repeatMon` INTEGER NOT NULL, `repeatTue` INTEGER NOT NULL, `repeatWed` INTEGER NOT NULL, `repeatThu` INTEGER NOT NULL, `repeatFri` INTEGER NOT NULL, `repeatSat` INTEGER NOT NULL, `repeatSun` INTEGER NOT NULL, `repeatExpireDate` TEXT, `expireType` INTEGER NOT NULL, `estimate` INTEGER NOT NULL)");
                ((b.v.a.f.a_2) _db).j.execSQL("CREATE TABLE IF NOT EXISTS `tbl_targetSelectedMultiDelete` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetId` TEXT, `userId` TEXT, `title` TEXT, `importance` TEXT, `date` TEXT, `color` TEXT, `doneTime` TEXT, `defineTime` TEXT, `creationDate` TEXT, `workTime` TEXT, `tTime` TEXT, `remTime` TEXT)");
                ((b.v.a.f.a_2) _db).j.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((b.v.a.f.a_2) _db).j.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"141d5e6ea6a823adb2c796d13cf51c2f\")");
            }

            @Override
            public void b(b.v.a.b_2 _db) {
                ((b.v.a.f.a_2) _db).j.execSQL("DROP TABLE IF EXISTS `tbl_tasksChecklistSelectedMultiDelete`");
                ((b.v.a.f.a_2) _db).j.execSQL("DROP TABLE IF EXISTS `tbl_targetSelectedMultiDelete`");
            }

            @Override
            public void c(b.v.a.b_2 _db) {
                // Each registered callback is only checked for null here; none of them is invoked
                // on create.
                if (MyDbManagerSelectedMultiDelete_Impl.this.g != null) {
                    int _size = MyDbManagerSelectedMultiDelete_Impl.this.g.size();
                    for (int i = 0; i < _size; i ++) {
                        Objects.requireNonNull(MyDbManagerSelectedMultiDelete_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void d(b.v.a.b_2 _db) {
                // The opened handle is stored before i runs and before callbacks fire, so both see
                // a usable database.
                MyDbManagerSelectedMultiDelete_Impl.this.a = _db;
                MyDbManagerSelectedMultiDelete_Impl.this.i(_db);
                if (MyDbManagerSelectedMultiDelete_Impl.this.g != null) {
                    int _size = MyDbManagerSelectedMultiDelete_Impl.this.g.size();
                    for (int i = 0; i < _size; i ++) {
                        MyDbManagerSelectedMultiDelete_Impl.this.g.get(i).a(_db);
                    }
                }
            }

            // Checks the live schema against the expected one after migration; any mismatch in a
            // column, its type, its nullability or its primary-key position throws instead of
            // opening.
            @Override
            public void h(b.v.a.b_2 _db) {
                // Capacity 52 equals the column count, so the map never resizes while being
                // filled.
                final HashMap<String, c_2.a_2> _columnsTasks = new HashMap<String, c_2.a_2>(52);
                // The last argument is the primary-key position: 1 for id, 0 for every other
                // column.
                _columnsTasks.put("id", new c_2.a_2("id", "INTEGER", true, 1));
                _columnsTasks.put("taskId", new c_2.a_2("taskId", "TEXT", false, 0));
                _columnsTasks.put("userId", new c_2.a_2("userId", "TEXT", false, 0));
                _columnsTasks.put("targetId", new c_2.a_2("targetId", "TEXT", false, 0));
                _columnsTasks.put("target", new c_2.a_2("target", "TEXT", false, 0));
                _columnsTasks.put("targetDate", new c_2.a_2("targetDate", "TEXT", false, 0));
                _columnsTasks.put("title", new c_2.a_2("title", "TEXT", false, 0));
                _columnsTasks.put("importance", new c_2.a_2("importance", "TEXT", false, 0));
                _columnsTasks.put("doDay", new c_2.a_2("doDay", "TEXT", false, 0));
                _columnsTasks.put("doDate", new c_2.a_2("doDate", "TEXT", false, 0));
                _columnsTasks.put("floating", new c_2.a_2("floating", "TEXT", false, 0));
                _columnsTasks.put("OClock", new c_2.a_2("OClock", "TEXT", false, 0));
                _columnsTasks.put("alarmTime", new c_2.a_2("alarmTime", "TEXT", false, 0));
                // The flag is true exactly where the CREATE statement declares the column NOT
                // NULL.
                _columnsTasks.put("OClock_Vibration", new c_2.a_2("OClock_Vibration", "INTEGER", true, 0));
                _columnsTasks.put("OClock_Ringtone", new c_2.a_2("OClock_Ringtone", "INTEGER", true, 0));
                _columnsTasks.put("OClock_Notification", new c_2.a_2("OClock_Notification", "INTEGER", true, 0));
                _columnsTasks.put("duration", new c_2.a_2("duration", "TEXT", false, 0));
                _columnsTasks.put("durationString", new c_2.a_2("durationString", "TEXT", false, 0));
                _columnsTasks.put("mainTime", new c_2.a_2("mainTime", "TEXT", false, 0));
                _columnsTasks.put("mainTime2", new c_2.a_2("mainTime2", "TEXT", false, 0));
                _columnsTasks.put("mainTime3", new c_2.a_2("mainTime3", "INTEGER", true, 0));
                _columnsTasks.put("targetTime", new c_2.a_2("targetTime", "TEXT", false, 0));
                _columnsTasks.put("targetTime2", new c_2.a_2("targetTime2", "TEXT", false, 0));
                _columnsTasks.put("targetTime3", new c_2.a_2("targetTime3", "INTEGER", true, 0));
                _columnsTasks.put("color", new c_2.a_2("color", "TEXT", false, 0));
                _columnsTasks.put("moreInfoText", new c_2.a_2("moreInfoText", "TEXT", false, 0));
                _columnsTasks.put("moreInfoVoice", new c_2.a_2("moreInfoVoice", "TEXT", false, 0));
                _columnsTasks.put("creationDate", new c_2.a_2("creationDate", "TEXT", false, 0));
                _columnsTasks.put("playPauseShowHide", new c_2.a_2("playPauseShowHide", "INTEGER", true, 0));
                _columnsTasks.put("isPlayStatus", new c_2.a_2("isPlayStatus", "INTEGER", true, 0));
                _columnsTasks.put("isDone", new c_2.a_2("isDone", "INTEGER", true, 0));
                _columnsTasks.put("progress", new c_2.a_2("progress", "TEXT", false, 0));
                _columnsTasks.put("progress1", new c_2.a_2("progress1", "INTEGER", true, 0));
                _columnsTasks.put("progress2", new c_2.a_2("progress2", "INTEGER", true, 0));
                _columnsTasks.put("quality", new c_2.a_2("quality", "TEXT", false, 0));
                _columnsTasks.put("alarmId", new c_2.a_2("alarmId", "TEXT", false, 0));
                _columnsTasks.put("workTime", new c_2.a_2("workTime", "TEXT", false, 0));
                _columnsTasks.put("workTime2", new c_2.a_2("workTime2", "TEXT", false, 0));
                _columnsTasks.put("taskRemainTime", new c_2.a_2("taskRemainTime", "TEXT", false, 0));
                _columnsTasks.put("isForcedDone", new c_2.a_2("isForcedDone", "INTEGER", true, 0));
                _columnsTasks.put("type", new c_2.a_2("type", "INTEGER", true, 0));
                _columnsTasks.put("repeat", new c_2.a_2("repeat", "TEXT", false, 0));
                _columnsTasks.put("repeatMon", new c_2.a_2("repeatMon", "INTEGER", true, 0));
                _columnsTasks.put("repeatTue", new c_2.a_2("repeatTue", "INTEGER", true, 0));
                _columnsTasks.put("repeatWed", new c_2.a_2("repeatWed", "INTEGER", true, 0));
                _columnsTasks.put("repeatThu", new c_2.a_2("repeatThu", "INTEGER", true, 0));
                _columnsTasks.put("repeatFri", new c_2.a_2("repeatFri", "INTEGER", true, 0));
                _columnsTasks.put("repeatSat", new c_2.a_2("repeatSat", "INTEGER", true, 0));
                _columnsTasks.put("repeatSun", new c_2.a_2("repeatSun", "INTEGER", true, 0));
                _columnsTasks.put("repeatExpireDate", new c_2.a_2("repeatExpireDate", "TEXT", false, 0));
                _columnsTasks.put("expireType", new c_2.a_2("expireType", "INTEGER", true, 0));
                _columnsTasks.put("estimate", new c_2.a_2("estimate", "INTEGER", true, 0));
                // The table declares no foreign keys or indices, so the expected sets are empty
                // and the table found must have none either.
                final HashSet<c_2.b_2> _foreignKeysTasks = new HashSet<c_2.b_2>(0);
                final HashSet<c_2.d_2> _indicesTasks = new HashSet<c_2.d_2>(0);
                final c_2 _infoTasks = new c_2("tbl_tasksChecklistSelectedMultiDelete", _columnsTasks, _foreignKeysTasks, _indicesTasks);
                final c_2 _existingTasks = c_2.a(_db, "tbl_tasksChecklistSelectedMultiDelete");
                // Comparison uses c_2 equality against the schema read from the database; a
                // missing table also fails this check.
                if (!_infoTasks.equals(_existingTasks)) {
                    throw new IllegalStateException("Migration didn't properly handle tbl_tasksChecklistSelectedMultiDelete(com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel).\n"
                            + " Expected:\n" + _infoTasks + "\n"
                            + " Found:\n" + _existingTasks);
                }
                // Capacity 13 equals the target table's column count.
                final HashMap<String, c_2.a_2> _columnsTarget = new HashMap<String, c_2.a_2>(13);
                _columnsTarget.put("id", new c_2.a_2("id", "INTEGER", true, 1));
                _columnsTarget.put("targetId", new c_2.a_2("targetId", "TEXT", false, 0));
                _columnsTarget.put("userId", new c_2.a_2("userId", "TEXT", false, 0));
                _columnsTarget.put("title", new c_2.a_2("title", "TEXT", false, 0));
                _columnsTarget.put("importance", new c_2.a_2("importance", "TEXT", false, 0));
                _columnsTarget.put("date", new c_2.a_2("date", "TEXT", false, 0));
                _columnsTarget.put("color", new c_2.a_2("color", "TEXT", false, 0));
                _columnsTarget.put("doneTime", new c_2.a_2("doneTime", "TEXT", false, 0));
                _columnsTarget.put("defineTime", new c_2.a_2("defineTime", "TEXT", false, 0));
                _columnsTarget.put("creationDate", new c_2.a_2("creationDate", "TEXT", false, 0));
                _columnsTarget.put("workTime", new c_2.a_2("workTime", "TEXT", false, 0));
                _columnsTarget.put("tTime", new c_2.a_2("tTime", "TEXT", false, 0));
                _columnsTarget.put("remTime", new c_2.a_2("remTime", "TEXT", false, 0));
                final HashSet<c_2.b_2> _foreignKeysTarget = new HashSet<c_2.b_2>(0);
                final HashSet<c_2.d_2> _indicesTarget = new HashSet<c_2.d_2>(0);
                final c_2 _infoTarget = new c_2("tbl_targetSelectedMultiDelete", _columnsTarget, _foreignKeysTarget, _indicesTarget);
                final c_2 _existingTarget = c_2.a(_db, "tbl_targetSelectedMultiDelete");
                // Same strict check for the second table; the first table's check has already
                // passed by this point.
                if (!_infoTarget.equals(_existingTarget)) {
                    throw new IllegalStateException("Migration didn't properly handle tbl_targetSelectedMultiDelete(com.sylavex.sylavex.Models.TargetSelectedMultiDeleteModel).\n"
                            + " Expected:\n" + _infoTarget + "\n"
                            + " Found:\n" + _existingTarget);
                }
            }
        }, "141d5e6ea6a823adb2c796d13cf51c2f", "2f23558f975c24e6d3fed6f0bfb6c626");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // The context is required, but a null name is passed through unchanged to the helper
        // configuration.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The last argument is false.
        final b.v.a.c_2.b_2 _sqliteConfig = new b.v.a.c_2.b_2(_context, _name, _openCallback, false);
        // The helper factory in the configuration builds the open helper, so the callback above
        // runs on its first open, not here.
        final b.v.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }


    @Override
    public DatabaseMarker getSelectedMultiDeleteDao() {
        // Fast path without locking once the DAO exists; the null check is repeated under the lock
        // so only one SelectedMultiDeleteDao is ever created.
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
