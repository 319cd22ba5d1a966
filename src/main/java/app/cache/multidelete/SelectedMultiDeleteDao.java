/*
 * Keeps one Room insert adapter, one delete-by-id adapter and one clear-all statement for each
 * table, all built once in the constructor on a single RoomDatabase and reused by every call. Each
 * insert writes model fields into a fixed column list by position, and each list read maps those
 * same columns back through setters. The SQL column order, the bind indexes and the cursor reads
 * must therefore change together. The four lookup methods match taskId or targetId with LIKE and
 * read only the first column of the first matching row.
 */
package app.cache.multidelete;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sylavex.sylavex.Models.TargetSelectedMultiDeleteModel;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the two tables of MyDbManagerSelectedMultiDelete: the tasks and the targets
 * selected for a multi-delete. Writes run in their own transaction; reads close their cursor and
 * release their query in a finally block.
 */
public final class SelectedMultiDeleteDao implements DatabaseMarker {
  /**
   * Every statement, query and transaction of this DAO runs on this one database, so a write made
   * here joins any transaction the caller already has open on it.
   */
  public final RoomDatabase database;

  /**
   * Insert adapter for selected tasks; Room keeps its compiled statement and hands it out again on
   * later inserts instead of compiling the SQL anew.
   */
  public final EntityInsertionAdapter taskInserter;

  /**
   * Insert adapter for selected targets, reused in the same way as taskInserter.
   */
  public final EntityInsertionAdapter targetInserter;

  /**
   * taskDeleter and targetDeleter find rows by id alone, so the other fields of the model passed
   * in need not match what is stored.
   */
  public final EntityDeletionOrUpdateAdapter taskDeleter;

  public final EntityDeletionOrUpdateAdapter targetDeleter;

  /**
   * These two statements have no WHERE clause and each empties its whole table; clearTasks and
   * clearTargets acquire and release them.
   */
  public final SharedSQLiteStatement clearTasksStatement;

  public final SharedSQLiteStatement clearTargetsStatement;

  /**
   * Only builds the adapters and statements; Room compiles each SQL text when its statement is
   * first acquired, so a bad column name fails on first use, not here.
   */
  public SelectedMultiDeleteDao(RoomDatabase database) {
    this.database = database;
    this.taskInserter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // Fifty-two columns and fifty-two placeholders, matched by position to bind's indexes 1 to
        // 52. nullif(?, 0) writes an id of 0 as NULL, and any non-zero id is written as given. OR
        // ABORT makes a constraint failure undo this one statement and throw.
        return "INSERT OR ABORT INTO `tbl_tasksChecklistSelectedMultiDelete`(`id`,`taskId`,`userId`,`targetId`,`target`,`targetDate`,`title`,`importance`,`doDay`,`doDate`,`floating`,`OClock`,`alarmTime`,`OClock_Vibration`,`OClock_Ringtone`,`OClock_Notification`,`duration`,`durationString`,`mainTime`,`mainTime2`,`mainTime3`,`targetTime`,`targetTime2`,`targetTime3`,`color`,`moreInfoText`,`moreInfoVoice`,`creationDate`,`playPauseShowHide`,`isPlayStatus`,`isDone`,`progress`,`progress1`,`progress2`,`quality`,`alarmId`,`workTime`,`workTime2`,`taskRemainTime`,`isForcedDone`,`type`,`repeat`,`repeatMon`,`repeatTue`,`repeatWed`,`repeatThu`,`repeatFri`,`repeatSat`,`repeatSun`,`repeatExpireDate`,`expireType`,`estimate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        // The adapter is untyped, so this cast is the only type check; passing a target model
        // throws ClassCastException.
        TasksChecklistSelectedMultiDeleteModel entity = (TasksChecklistSelectedMultiDeleteModel) o;
        // getId is widened to a long here; a value of 0 becomes NULL through the nullif in the
        // SQL.
        stmt.bindLong(1, entity.getId());
        // Every String field follows this pattern because bindString does not take null; a null
        // field is stored as SQL NULL and getAllTasks reads it back as null.
        if (entity.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTaskId());
        }
        if (entity.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUserId());
        }
        if (entity.getTargetId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getTargetId());
        }
        if (entity.getTarget() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getTarget());
        }
        if (entity.getTargetDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getTargetDate());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTitle());
        }
        if (entity.getImportance() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getImportance());
        }
        if (entity.getDoDay() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getDoDay());
        }
        if (entity.getDoDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getDoDate());
        }
        if (entity.getFloating() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getFloating());
        }
        if (entity.getOClock() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getOClock());
        }
        if (entity.getAlarmTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getAlarmTime());
        }
        // Booleans are stored as 1 or 0; getAllTasks treats any non-zero stored value as true.
        stmt.bindLong(14, entity.isOClock_Vibration() ? 1L : 0L);
        stmt.bindLong(15, entity.isOClock_Ringtone() ? 1L : 0L);
        stmt.bindLong(16, entity.isOClock_Notification() ? 1L : 0L);
        if (entity.getDuration() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getDuration());
        }
        if (entity.getDurationString() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getDurationString());
        }
        if (entity.getMainTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getMainTime());
        }
        if (entity.getMainTime2() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getMainTime2());
        }
        // mainTime3 is bound directly as a number and is never NULL in the table; the same holds
        // for targetTime3, progress1, progress2, type and expireType.
        stmt.bindLong(21, entity.getMainTime3());
        if (entity.getTargetTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getTargetTime());
        }
        if (entity.getTargetTime2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.getTargetTime2());
        }
        stmt.bindLong(24, entity.getTargetTime3());
        if (entity.getColor() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.getColor());
        }
        if (entity.getMoreInfoText() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getMoreInfoText());
        }
        if (entity.getMoreInfoVoice() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, entity.getMoreInfoVoice());
        }
        if (entity.getCreationDate() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getCreationDate());
        }
        stmt.bindLong(29, entity.isPlayPauseShowHide() ? 1L : 0L);
        stmt.bindLong(30, entity.isPlayStatus() ? 1L : 0L);
        stmt.bindLong(31, entity.isDone() ? 1L : 0L);
        if (entity.getProgress() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.getProgress());
        }
        stmt.bindLong(33, entity.getProgress1());
        stmt.bindLong(34, entity.getProgress2());
        if (entity.getQuality() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, entity.getQuality());
        }
        if (entity.getAlarmId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, entity.getAlarmId());
        }
        if (entity.getWorkTime() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, entity.getWorkTime());
        }
        if (entity.getWorkTime2() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, entity.getWorkTime2());
        }
        if (entity.getTaskRemainTime() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, entity.getTaskRemainTime());
        }
        stmt.bindLong(40, entity.isForcedDone() ? 1L : 0L);
        stmt.bindLong(41, entity.getType());
        if (entity.getRepeat() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, entity.getRepeat());
        }
        // Positions 43 to 49 hold the weekday flags from Monday to Sunday, in the same order as
        // the column list.
        stmt.bindLong(43, entity.isRepeatMon() ? 1L : 0L);
        stmt.bindLong(44, entity.isRepeatTue() ? 1L : 0L);
        stmt.bindLong(45, entity.isRepeatWed() ? 1L : 0L);
        stmt.bindLong(46, entity.isRepeatThu() ? 1L : 0L);
        stmt.bindLong(47, entity.isRepeatFri() ? 1L : 0L);
        stmt.bindLong(48, entity.isRepeatSat() ? 1L : 0L);
        stmt.bindLong(49, entity.isRepeatSun() ? 1L : 0L);
        if (entity.getRepeatExpireDate() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, entity.getRepeatExpireDate());
        }
        stmt.bindLong(51, entity.getExpireType());
        // estimate is the last column and placeholder 52; a new column must go in at the same
        // position in the SQL, here and in getAllTasks.
        stmt.bindLong(52, entity.isEstimate() ? 1L : 0L);
      }
    };
    this.targetInserter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // Thirteen columns to thirteen placeholders, with the same nullif rule for id as the task
        // insert.
        return "INSERT OR ABORT INTO `tbl_targetSelectedMultiDelete`(`id`,`targetId`,`userId`,`title`,`importance`,`date`,`color`,`doneTime`,`defineTime`,`creationDate`,`workTime`,`tTime`,`remTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        // As in the task adapter, this cast is the only check; a task model here throws
        // ClassCastException.
        TargetSelectedMultiDeleteModel entity = (TargetSelectedMultiDeleteModel) o;
        stmt.bindLong(1, entity.getId());
        // All twelve fields after id are Strings, and each one is bound as NULL when it is null.
        if (entity.getTargetId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTargetId());
        }
        if (entity.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUserId());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getTitle());
        }
        if (entity.getImportance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getImportance());
        }
        if (entity.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getDate());
        }
        if (entity.getColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getColor());
        }
        if (entity.getDoneTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getDoneTime());
        }
        if (entity.getDefineTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getDefineTime());
        }
        if (entity.getCreationDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getCreationDate());
        }
        if (entity.getWorkTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getWorkTime());
        }
        if (entity.getTTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getTTime());
        }
        if (entity.getRemTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getRemTime());
        }
      }
    };
    this.taskDeleter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // Matches on the id column only; every other field of the model passed in is ignored.
        return "DELETE FROM `tbl_tasksChecklistSelectedMultiDelete` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        // An id that has no stored row deletes nothing and raises no error.
        stmt.bindLong(1, ((TasksChecklistSelectedMultiDeleteModel) o).getId());
      }
    };
    this.targetDeleter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_targetSelectedMultiDelete` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        // As in taskDeleter, only the id is bound, and an unknown id deletes nothing.
        stmt.bindLong(1, ((TargetSelectedMultiDeleteModel) o).getId());
      }
    };
    this.clearTasksStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // With no WHERE clause every selected task row is removed; an empty table is not an error.
        return "DELETE FROM tbl_tasksChecklistSelectedMultiDelete";
      }
    };
    this.clearTargetsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM tbl_targetSelectedMultiDelete";
      }
    };
  }

  @Override
  public void insertTask(TasksChecklistSelectedMultiDeleteModel task) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
    // before the exception reaches the caller.
    database.beginTransaction();
    try {
      // Throws when the OR ABORT insert fails a constraint, and the table stays as it was.
      taskInserter.insert(task);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteTask(TasksChecklistSelectedMultiDeleteModel task) {
    database.beginTransaction();
    try {
      // handle returns the number of rows deleted; that count is dropped, so callers cannot tell
      // whether the id existed.
      taskDeleter.handle(task);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertTarget(TargetSelectedMultiDeleteModel target) {
    database.beginTransaction();
    try {
      // Same transaction pattern as insertTask, here on the target table.
      targetInserter.insert(target);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteTarget(TargetSelectedMultiDeleteModel target) {
    database.beginTransaction();
    try {
      // As in deleteTask, the row count from handle is dropped.
      targetDeleter.handle(target);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clearTasks() {
    // The shared statement is acquired before the transaction and released in finally only after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = clearTasksStatement.acquire();
    database.beginTransaction();
    try {
      // Returns the number of rows removed, which is not used; removing zero rows is fine.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearTasksStatement.release(_stmt);
    }
  }

  @Override
  public void clearTargets() {
    // Same acquire, transaction and release order as clearTasks.
    final SupportSQLiteStatement _stmt = clearTargetsStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearTargetsStatement.release(_stmt);
    }
  }

  @Override
  public List<TasksChecklistSelectedMultiDeleteModel> getAllTasks() {
    // There is no ORDER BY, so rows come back in whatever order SQLite yields them.
    final String _sql = "SELECT * FROM tbl_tasksChecklistSelectedMultiDelete";
    // Takes a query from Room's shared pool with room for 0 bound arguments; it must be returned
    // through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing null means this query cannot be cancelled.
    final Cursor _cursor = database.query(_statement, null);
    try {
      // Column indexes are looked up once, before the loop; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOf_taskId = _cursor.getColumnIndexOrThrow("taskId");
      final int _cursorIndexOf_userId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOf_targetId = _cursor.getColumnIndexOrThrow("targetId");
      final int _cursorIndexOf_target = _cursor.getColumnIndexOrThrow("target");
      final int _cursorIndexOf_targetDate = _cursor.getColumnIndexOrThrow("targetDate");
      final int _cursorIndexOf_title = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOf_importance = _cursor.getColumnIndexOrThrow("importance");
      final int _cursorIndexOf_doDay = _cursor.getColumnIndexOrThrow("doDay");
      final int _cursorIndexOf_doDate = _cursor.getColumnIndexOrThrow("doDate");
      final int _cursorIndexOf_floating = _cursor.getColumnIndexOrThrow("floating");
      final int _cursorIndexOf_OClock = _cursor.getColumnIndexOrThrow("OClock");
      final int _cursorIndexOf_alarmTime = _cursor.getColumnIndexOrThrow("alarmTime");
      final int _cursorIndexOf_OClock_Vibration = _cursor.getColumnIndexOrThrow("OClock_Vibration");
      final int _cursorIndexOf_OClock_Ringtone = _cursor.getColumnIndexOrThrow("OClock_Ringtone");
      final int _cursorIndexOf_OClock_Notification = _cursor.getColumnIndexOrThrow("OClock_Notification");
      final int _cursorIndexOf_duration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOf_durationString = _cursor.getColumnIndexOrThrow("durationString");
      final int _cursorIndexOf_mainTime = _cursor.getColumnIndexOrThrow("mainTime");
      final int _cursorIndexOf_mainTime2 = _cursor.getColumnIndexOrThrow("mainTime2");
      final int _cursorIndexOf_mainTime3 = _cursor.getColumnIndexOrThrow("mainTime3");
      final int _cursorIndexOf_targetTime = _cursor.getColumnIndexOrThrow("targetTime");
      final int _cursorIndexOf_targetTime2 = _cursor.getColumnIndexOrThrow("targetTime2");
      final int _cursorIndexOf_targetTime3 = _cursor.getColumnIndexOrThrow("targetTime3");
      final int _cursorIndexOf_color = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOf_moreInfoText = _cursor.getColumnIndexOrThrow("moreInfoText");
      final int _cursorIndexOf_moreInfoVoice = _cursor.getColumnIndexOrThrow("moreInfoVoice");
      final int _cursorIndexOf_creationDate = _cursor.getColumnIndexOrThrow("creationDate");
      final int _cursorIndexOf_playPauseShowHide = _cursor.getColumnIndexOrThrow("playPauseShowHide");
      final int _cursorIndexOf_isPlayStatus = _cursor.getColumnIndexOrThrow("isPlayStatus");
      final int _cursorIndexOf_isDone = _cursor.getColumnIndexOrThrow("isDone");
      final int _cursorIndexOf_progress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOf_progress1 = _cursor.getColumnIndexOrThrow("progress1");
      final int _cursorIndexOf_progress2 = _cursor.getColumnIndexOrThrow("progress2");
      final int _cursorIndexOf_quality = _cursor.getColumnIndexOrThrow("quality");
      final int _cursorIndexOf_alarmId = _cursor.getColumnIndexOrThrow("alarmId");
      final int _cursorIndexOf_workTime = _cursor.getColumnIndexOrThrow("workTime");
      final int _cursorIndexOf_workTime2 = _cursor.getColumnIndexOrThrow("workTime2");
      final int _cursorIndexOf_taskRemainTime = _cursor.getColumnIndexOrThrow("taskRemainTime");
      final int _cursorIndexOf_isForcedDone = _cursor.getColumnIndexOrThrow("isForcedDone");
      final int _cursorIndexOf_type = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOf_repeat = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOf_repeatMon = _cursor.getColumnIndexOrThrow("repeatMon");
      final int _cursorIndexOf_repeatTue = _cursor.getColumnIndexOrThrow("repeatTue");
      final int _cursorIndexOf_repeatWed = _cursor.getColumnIndexOrThrow("repeatWed");
      final int _cursorIndexOf_repeatThu = _cursor.getColumnIndexOrThrow("repeatThu");
      final int _cursorIndexOf_repeatFri = _cursor.getColumnIndexOrThrow("repeatFri");
      final int _cursorIndexOf_repeatSat = _cursor.getColumnIndexOrThrow("repeatSat");
      final int _cursorIndexOf_repeatSun = _cursor.getColumnIndexOrThrow("repeatSun");
      final int _cursorIndexOf_repeatExpireDate = _cursor.getColumnIndexOrThrow("repeatExpireDate");
      final int _cursorIndexOf_expireType = _cursor.getColumnIndexOrThrow("expireType");
      final int _cursorIndexOf_estimate = _cursor.getColumnIndexOrThrow("estimate");
      // The list is sized to the row count; an empty table gives an empty list, never null.
      final List<TasksChecklistSelectedMultiDeleteModel> _result = new ArrayList<TasksChecklistSelectedMultiDeleteModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TasksChecklistSelectedMultiDeleteModel _item = new TasksChecklistSelectedMultiDeleteModel();
        // The id is read with getInt, while bind wrote it with bindLong.
        _item.setId(_cursor.getInt(_cursorIndexOf_id));
        // getString returns null for a NULL cell, so null String fields come back unchanged from
        // insertTask.
        _item.setTaskId(_cursor.getString(_cursorIndexOf_taskId));
        _item.setUserId(_cursor.getString(_cursorIndexOf_userId));
        _item.setTargetId(_cursor.getString(_cursorIndexOf_targetId));
        _item.setTarget(_cursor.getString(_cursorIndexOf_target));
        _item.setTargetDate(_cursor.getString(_cursorIndexOf_targetDate));
        _item.setTitle(_cursor.getString(_cursorIndexOf_title));
        _item.setImportance(_cursor.getString(_cursorIndexOf_importance));
        _item.setDoDay(_cursor.getString(_cursorIndexOf_doDay));
        _item.setDoDate(_cursor.getString(_cursorIndexOf_doDate));
        _item.setFloating(_cursor.getString(_cursorIndexOf_floating));
        _item.setOClock(_cursor.getString(_cursorIndexOf_OClock));
        _item.setAlarmTime(_cursor.getString(_cursorIndexOf_alarmTime));
        // Any non-zero stored value reads as true, which undoes the 1 or 0 that bind wrote.
        _item.setOClock_Vibration(_cursor.getInt(_cursorIndexOf_OClock_Vibration) != 0);
        _item.setOClock_Ringtone(_cursor.getInt(_cursorIndexOf_OClock_Ringtone) != 0);
        _item.setOClock_Notification(_cursor.getInt(_cursorIndexOf_OClock_Notification) != 0);
        _item.setDuration(_cursor.getString(_cursorIndexOf_duration));
        _item.setDurationString(_cursor.getString(_cursorIndexOf_durationString));
        _item.setMainTime(_cursor.getString(_cursorIndexOf_mainTime));
        _item.setMainTime2(_cursor.getString(_cursorIndexOf_mainTime2));
        _item.setMainTime3(_cursor.getInt(_cursorIndexOf_mainTime3));
        _item.setTargetTime(_cursor.getString(_cursorIndexOf_targetTime));
        _item.setTargetTime2(_cursor.getString(_cursorIndexOf_targetTime2));
        _item.setTargetTime3(_cursor.getInt(_cursorIndexOf_targetTime3));
        _item.setColor(_cursor.getString(_cursorIndexOf_color));
        _item.setMoreInfoText(_cursor.getString(_cursorIndexOf_moreInfoText));
        _item.setMoreInfoVoice(_cursor.getString(_cursorIndexOf_moreInfoVoice));
        _item.setCreationDate(_cursor.getString(_cursorIndexOf_creationDate));
        _item.setPlayPauseShowHide(_cursor.getInt(_cursorIndexOf_playPauseShowHide) != 0);
        _item.setPlayStatus(_cursor.getInt(_cursorIndexOf_isPlayStatus) != 0);
        _item.setDone(_cursor.getInt(_cursorIndexOf_isDone) != 0);
        _item.setProgress(_cursor.getString(_cursorIndexOf_progress));
        _item.setProgress1(_cursor.getInt(_cursorIndexOf_progress1));
        _item.setProgress2(_cursor.getInt(_cursorIndexOf_progress2));
        _item.setQuality(_cursor.getString(_cursorIndexOf_quality));
        _item.setAlarmId(_cursor.getString(_cursorIndexOf_alarmId));
        _item.setWorkTime(_cursor.getString(_cursorIndexOf_workTime));
        _item.setWorkTime2(_cursor.getString(_cursorIndexOf_workTime2));
        _item.setTaskRemainTime(_cursor.getString(_cursorIndexOf_taskRemainTime));
        _item.setForcedDone(_cursor.getInt(_cursorIndexOf_isForcedDone) != 0);
        _item.setType(_cursor.getInt(_cursorIndexOf_type));
        _item.setRepeat(_cursor.getString(_cursorIndexOf_repeat));
        _item.setRepeatMon(_cursor.getInt(_cursorIndexOf_repeatMon) != 0);
        _item.setRepeatTue(_cursor.getInt(_cursorIndexOf_repeatTue) != 0);
        _item.setRepeatWed(_cursor.getInt(_cursorIndexOf_repeatWed) != 0);
        _item.setRepeatThu(_cursor.getInt(_cursorIndexOf_repeatThu) != 0);
        _item.setRepeatFri(_cursor.getInt(_cursorIndexOf_repeatFri) != 0);
        _item.setRepeatSat(_cursor.getInt(_cursorIndexOf_repeatSat) != 0);
        _item.setRepeatSun(_cursor.getInt(_cursorIndexOf_repeatSun) != 0);
        _item.setRepeatExpireDate(_cursor.getString(_cursorIndexOf_repeatExpireDate));
        _item.setExpireType(_cursor.getInt(_cursorIndexOf_expireType));
        _item.setEstimate(_cursor.getInt(_cursorIndexOf_estimate) != 0);
        _result.add(_item);
      }
      // The finally block still closes the cursor and releases the query after this return.
      return _result;
    } finally {
      // The cursor is closed before the query is released, because release puts _statement back in
      // the pool, where another call may reuse it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TargetSelectedMultiDeleteModel> getAllTargets() {
    // Same read pattern as getAllTasks over the thirteen target columns, again with no ORDER BY.
    final String _sql = "SELECT * FROM tbl_targetSelectedMultiDelete";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement, null);
    try {
      // A missing column throws here, before the loop starts.
      final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOf_targetId = _cursor.getColumnIndexOrThrow("targetId");
      final int _cursorIndexOf_userId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOf_title = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOf_importance = _cursor.getColumnIndexOrThrow("importance");
      final int _cursorIndexOf_date = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOf_color = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOf_doneTime = _cursor.getColumnIndexOrThrow("doneTime");
      final int _cursorIndexOf_defineTime = _cursor.getColumnIndexOrThrow("defineTime");
      final int _cursorIndexOf_creationDate = _cursor.getColumnIndexOrThrow("creationDate");
      final int _cursorIndexOf_workTime = _cursor.getColumnIndexOrThrow("workTime");
      final int _cursorIndexOf_tTime = _cursor.getColumnIndexOrThrow("tTime");
      final int _cursorIndexOf_remTime = _cursor.getColumnIndexOrThrow("remTime");
      // An empty target table gives an empty list.
      final List<TargetSelectedMultiDeleteModel> _result = new ArrayList<TargetSelectedMultiDeleteModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TargetSelectedMultiDeleteModel _item = new TargetSelectedMultiDeleteModel();
        _item.setId(_cursor.getInt(_cursorIndexOf_id));
        _item.setTargetId(_cursor.getString(_cursorIndexOf_targetId));
        _item.setUserId(_cursor.getString(_cursorIndexOf_userId));
        _item.setTitle(_cursor.getString(_cursorIndexOf_title));
        _item.setImportance(_cursor.getString(_cursorIndexOf_importance));
        _item.setDate(_cursor.getString(_cursorIndexOf_date));
        _item.setColor(_cursor.getString(_cursorIndexOf_color));
        _item.setDoneTime(_cursor.getString(_cursorIndexOf_doneTime));
        _item.setDefineTime(_cursor.getString(_cursorIndexOf_defineTime));
        _item.setCreationDate(_cursor.getString(_cursorIndexOf_creationDate));
        _item.setWorkTime(_cursor.getString(_cursorIndexOf_workTime));
        _item.setTTime(_cursor.getString(_cursorIndexOf_tTime));
        _item.setRemTime(_cursor.getString(_cursorIndexOf_remTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same close-then-release order as getAllTasks.
      _cursor.close();
      _statement.release();
    }
  }

  // True when a selected row has this taskId (column 0, the id, is not 0).
  @Override
  public boolean existsTaskByTaskId(String taskId) {
    // LIKE ignores case for ASCII letters and treats % and _ in taskId as wildcards, so this is
    // not a plain equality test.
    final String _sql = "SELECT * FROM tbl_tasksChecklistSelectedMultiDelete WHERE taskId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null taskId binds NULL, and taskId LIKE NULL is never true, so the result is false.
    if (taskId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, taskId);
    }
    final Cursor _cursor = database.query(_statement, null);
    try {
      final boolean _result;
      // moveToFirst is false when no row matched, which gives false; otherwise only the first row
      // is examined.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0) != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Column 0 (the id) of the first selected row with this taskId; 0 when there is none.
  @Override
  public int countTasksByTaskId(String taskId) {
    // Same LIKE rules as existsTaskByTaskId: ASCII case is ignored, and % and _ act as wildcards.
    final String _sql = "SELECT * FROM tbl_tasksChecklistSelectedMultiDelete WHERE taskId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null taskId matches no row and gives 0.
    if (taskId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, taskId);
    }
    final Cursor _cursor = database.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Any matching rows after the first are not examined. For example, a row whose column 0
        // holds 7 and whose taskId is a1 gives 7 for both a1 and A1.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True when a selected row has this targetId (column 0, the id, is not 0).
  @Override
  public boolean existsTargetByTargetId(String targetId) {
    // Same query shape as existsTaskByTaskId, but on targetId in the target table, with the same
    // LIKE rules for case and wildcards.
    final String _sql = "SELECT * FROM tbl_targetSelectedMultiDelete WHERE targetId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null targetId matches nothing, so the result is false.
    if (targetId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, targetId);
    }
    final Cursor _cursor = database.query(_statement, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        // Only column 0 of the first matching row decides the result.
        _result = _cursor.getInt(0) != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Column 0 (the id) of the first selected row with this targetId; 0 when there is none.
  @Override
  public int countTargetsByTargetId(String targetId) {
    // Same LIKE matching on targetId as existsTargetByTargetId.
    final String _sql = "SELECT * FROM tbl_targetSelectedMultiDelete WHERE targetId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null targetId matches no row and gives 0.
    if (targetId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, targetId);
    }
    final Cursor _cursor = database.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // For example, if the first matching row's column 0 holds 4, the method returns 4.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
