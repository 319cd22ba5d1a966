/*
 * Writes and reads four tables through Room: selected date days, alarm entries, after-twelve
 * records and checklist items marked for multi-delete. The constructor builds one adapter or
 * shared statement per SQL operation, all bound to the same RoomDatabase and kept in final fields.
 * Write methods wrap one adapter call in begin, mark-successful and end steps, so a thrown error
 * rolls the write back. Readers run a plain SELECT and map each cursor row onto a new model by
 * column name. Placeholders are bound by position, so each binder's order must match its SQL
 * column list.
 */
package app.cache.multidelete;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sylavex.sylavex.Models.AfterTwelveResponseModel2;
import com.sylavex.sylavex.Models.GetAlarmIdModel;
import com.sylavex.sylavex.Models.TargetSelectedDateDaysModel;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskDaoImpl implements AppDatabase{
  /**
   * Shared by every adapter and statement below; all transactions and queries of this class run on
   * it.
   */
  public final RoomDatabase database;

  /**
   * Each inserter maps one model type to one table and casts its argument in bind, so passing
   * another model type throws ClassCastException when the insert runs.
   */
  public final EntityInsertionAdapter selectedDateInserter;

  public final EntityInsertionAdapter alarmDoItInserter;

  public final EntityInsertionAdapter afterTwelveInserter;

  public final EntityInsertionAdapter checklistInserter;

  /**
   * Deleters match on id alone, so every other field of the passed model is ignored, and a model
   * whose id has no row deletes nothing.
   */
  public final EntityDeletionOrUpdateAdapter selectedDateDeleter;

  public final EntityDeletionOrUpdateAdapter afterTwelveDeleter;

  public final EntityDeletionOrUpdateAdapter checklistDeleter;

  /**
   * Held in a deletion-or-update adapter, but runs an UPDATE that rewrites every column of an
   * alarm row found by its id.
   */
  public final EntityDeletionOrUpdateAdapter alarmDoItUpdater;

  /**
   * Table-wide deletes kept as shared statements so the same SQL object is reused across calls;
   * each use must acquire and then release it.
   */
  public final SharedSQLiteStatement clearSelectedDatesStatement;

  public final SharedSQLiteStatement clearAfterTwelveStatement;

  /**
   * Runs no SQL itself; it only pairs each SQL text with its binder, and the database is first
   * used when a method below is called.
   */
  public TaskDaoImpl(RoomDatabase database) {
    this.database = database;
    this.selectedDateInserter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so for an integer primary key SQLite picks
        // the key, while a nonzero id is stored as given; OR ABORT makes an insert with an id
        // already in use throw instead of replacing the row.
        return "INSERT OR ABORT INTO `tbl_selected_date_days`(`id`,`title`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        TargetSelectedDateDaysModel entity = (TargetSelectedDateDaysModel) o;
        // Positions count from 1 and follow the column list: 1 is id, 2 is title.
        stmt.bindLong(1, entity.getId());
        // bindString rejects null, so a null String field needs an explicit bindNull; the column
        // then holds SQL NULL.
        if (entity.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTitle());
        }
      }
    };
    this.alarmDoItInserter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tbl_alarmDOit`(`id`,`alarmId`,`titleDOit`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        GetAlarmIdModel entity = (GetAlarmIdModel) o;
        // alarmId is bound with bindLong and has no null branch, unlike titleDOit.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAlarmId());
        if (entity.getTitleDOit() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitleDOit());
        }
      }
    };
    this.afterTwelveInserter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // Eleven columns and eleven placeholders; positions 2 to 10 are Strings that may be NULL,
        // and position 11 holds the numeric type.
        return "INSERT OR ABORT INTO `tbl_after_twelve`(`id`,`userId`,`taskId`,`title`,`importance`,`creationDate`,`doDay`,`doDate`,`color`,`taskRemainTime`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        AfterTwelveResponseModel2 entity = (AfterTwelveResponseModel2) o;
        stmt.bindLong(1, entity.getId());
        if (entity.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUserId());
        }
        if (entity.getTaskId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTaskId());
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
        if (entity.getCreationDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getCreationDate());
        }
        if (entity.getDoDay() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getDoDay());
        }
        if (entity.getDoDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getDoDate());
        }
        if (entity.getColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getColor());
        }
        if (entity.getTaskRemainTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getTaskRemainTime());
        }
        stmt.bindLong(11, entity.getType());
      }
    };
    this.checklistInserter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // bind fills positions 1 to 52 in this column order, so adding or moving a column means
        // changing the column list, the placeholder list and every later bind index together.
        return "INSERT OR ABORT INTO `tbl_tasksChecklistSelectedMultiDelete`(`id`,`taskId`,`userId`,`targetId`,`target`,`targetDate`,`title`,`importance`,`doDay`,`doDate`,`floating`,`OClock`,`alarmTime`,`OClock_Vibration`,`OClock_Ringtone`,`OClock_Notification`,`duration`,`durationString`,`mainTime`,`mainTime2`,`mainTime3`,`targetTime`,`targetTime2`,`targetTime3`,`color`,`moreInfoText`,`moreInfoVoice`,`creationDate`,`playPauseShowHide`,`isPlayStatus`,`isDone`,`progress`,`progress1`,`progress2`,`quality`,`alarmId`,`workTime`,`workTime2`,`taskRemainTime`,`isForcedDone`,`type`,`repeat`,`repeatMon`,`repeatTue`,`repeatWed`,`repeatThu`,`repeatFri`,`repeatSat`,`repeatSun`,`repeatExpireDate`,`expireType`,`estimate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        TasksChecklistSelectedMultiDeleteModel entity = (TasksChecklistSelectedMultiDeleteModel) o;
        stmt.bindLong(1, entity.getId());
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
        // Booleans are stored as 1 or 0; for example, a set vibration flag writes 1 into
        // OClock_Vibration.
        stmt.bindLong(14, entity.isOClock_Vibration()? 1L : 0L);
        stmt.bindLong(15, entity.isOClock_Ringtone()? 1L : 0L);
        stmt.bindLong(16, entity.isOClock_Notification()? 1L : 0L);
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
        // mainTime3, targetTime3, progress1, progress2, type and expireType go through bindLong
        // with no null check, unlike the String fields around them.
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
        stmt.bindLong(29, entity.isPlayPauseShowHide()? 1L : 0L);
        stmt.bindLong(30, entity.isPlayStatus()? 1L : 0L);
        stmt.bindLong(31, entity.isDone()? 1L : 0L);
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
        stmt.bindLong(40, entity.isForcedDone()? 1L : 0L);
        stmt.bindLong(41, entity.getType());
        if (entity.getRepeat() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, entity.getRepeat());
        }
        stmt.bindLong(43, entity.isRepeatMon()? 1L : 0L);
        stmt.bindLong(44, entity.isRepeatTue()? 1L : 0L);
        stmt.bindLong(45, entity.isRepeatWed()? 1L : 0L);
        stmt.bindLong(46, entity.isRepeatThu()? 1L : 0L);
        stmt.bindLong(47, entity.isRepeatFri()? 1L : 0L);
        stmt.bindLong(48, entity.isRepeatSat()? 1L : 0L);
        stmt.bindLong(49, entity.isRepeatSun()? 1L : 0L);
        if (entity.getRepeatExpireDate() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, entity.getRepeatExpireDate());
        }
        stmt.bindLong(51, entity.getExpireType());
        // Position 52 is the last one, the estimate column; binding past the placeholder count
        // throws when the insert runs.
        stmt.bindLong(52, entity.isEstimate()? 1L : 0L);
      }
    };
    // unused lock object
    new AtomicBoolean(false);
    this.selectedDateDeleter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // The insert methods here do not read the generated key back into the model, so a model
        // still holding id 0 matches no row, as the inserters never store 0 as an id.
        return "DELETE FROM `tbl_selected_date_days` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        TargetSelectedDateDaysModel entity = (TargetSelectedDateDaysModel) o;
        stmt.bindLong(1, entity.getId());
      }
    };
    this.afterTwelveDeleter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_after_twelve` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        AfterTwelveResponseModel2 entity = (AfterTwelveResponseModel2) o;
        stmt.bindLong(1, entity.getId());
      }
    };
    this.checklistDeleter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_tasksChecklistSelectedMultiDelete` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        TasksChecklistSelectedMultiDeleteModel entity = (TasksChecklistSelectedMultiDeleteModel) o;
        stmt.bindLong(1, entity.getId());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.alarmDoItUpdater = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // SET also rewrites id, but bind puts the same id in the SET and WHERE positions, so the
        // row keeps its key; OR ABORT throws if the new values break a constraint.
        return "UPDATE OR ABORT `tbl_alarmDOit` SET `id` = ?,`alarmId` = ?,`titleDOit` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        GetAlarmIdModel entity = (GetAlarmIdModel) o;
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAlarmId());
        if (entity.getTitleDOit() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitleDOit());
        }
        // Position 4 is the WHERE id; a model whose id has no row updates nothing and raises no
        // error.
        stmt.bindLong(4, entity.getId());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.clearSelectedDatesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        		// No WHERE clause: every row of the table is removed in one statement.
        		final String _query = "DELETE FROM tbl_selected_date_days";
        		return _query;
      }
    };
    new AtomicBoolean(false);
    this.clearAfterTwelveStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        		// Same whole-table delete, for the after-twelve table.
        		final String _query = "DELETE FROM tbl_after_twelve";
        		return _query;
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public void insertSelectedDate(TargetSelectedDateDaysModel date) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // a failed insert leaves the table unchanged; endTransaction must run in finally or the
    // transaction stays open.
    database.beginTransaction();
    try {
      selectedDateInserter.insert(date);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Adds one alarm row under the same transaction steps; a nonzero id already in the table makes
   * the insert throw and roll back.
   */
  public void insertAlarm(GetAlarmIdModel alarm) {
    database.beginTransaction();
    try {
      alarmDoItInserter.insert(alarm);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Stores the item as a new row of the multi-delete checklist table, with the same id-0,
   * duplicate-id and rollback rules as the other inserts.
   */
  public void saveAlarmEntry(TasksChecklistSelectedMultiDeleteModel item) {
    database.beginTransaction();
    try {
      checklistInserter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteChecklistItem(TasksChecklistSelectedMultiDeleteModel item) {
    database.beginTransaction();
    try {
      // Deletes by the item's id only; a missing id is not an error and leaves the table
      // unchanged.
      checklistDeleter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clearSelectedDates() {
    // Acquired before the transaction and released after endTransaction in the finally block, so
    // the shared statement returns to its slot even when the delete throws.
    final SupportSQLiteStatement _stmt = clearSelectedDatesStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearSelectedDatesStatement.release(_stmt);
    }
  }

  @Override
  public List<TargetSelectedDateDaysModel> getAllSelectedDates() {
    final String _sql = "SELECT * FROM tbl_selected_date_days";
    // The SQL has no placeholders, so the pooled query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement, null);
    try {
      // Column positions are found by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading a wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      // Sized from the row count; an empty table returns an empty list, never null.
      final List<TargetSelectedDateDaysModel> _result = new ArrayList<TargetSelectedDateDaysModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TargetSelectedDateDaysModel _item;
        _item = new TargetSelectedDateDaysModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        // A NULL title column comes back as a null String and is stored in the model as is.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run on both the return and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AfterTwelveResponseModel2> getAllAfterTwelve() {
    final String _sql = "SELECT * FROM tbl_after_twelve";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same shape as getAllSelectedDates: name lookups first, then one new model per row with each
    // column copied through its setter.
    final Cursor _cursor = database.query(_statement, null);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImportance = _cursor.getColumnIndexOrThrow("importance");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
      final int _cursorIndexOfDoDay = _cursor.getColumnIndexOrThrow("doDay");
      final int _cursorIndexOfDoDate = _cursor.getColumnIndexOrThrow("doDate");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfTaskRemainTime = _cursor.getColumnIndexOrThrow("taskRemainTime");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final List<AfterTwelveResponseModel2> _result = new ArrayList<AfterTwelveResponseModel2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AfterTwelveResponseModel2 _item;
        _item = new AfterTwelveResponseModel2();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpImportance;
        _tmpImportance = _cursor.getString(_cursorIndexOfImportance);
        _item.setImportance(_tmpImportance);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        _item.setCreationDate(_tmpCreationDate);
        final String _tmpDoDay;
        _tmpDoDay = _cursor.getString(_cursorIndexOfDoDay);
        _item.setDoDay(_tmpDoDay);
        final String _tmpDoDate;
        _tmpDoDate = _cursor.getString(_cursorIndexOfDoDate);
        _item.setDoDate(_tmpDoDate);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmpTaskRemainTime;
        _tmpTaskRemainTime = _cursor.getString(_cursorIndexOfTaskRemainTime);
        _item.setTaskRemainTime(_tmpTaskRemainTime);
        final int _tmpType;
        // type is read back as an int, matching the bindLong used by the after-twelve inserter.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countSelectedDates() {
    // count(id) counts rows whose id is not NULL, so an empty table yields one row holding 0.
    final String _sql = "SELECT count(id) FROM tbl_selected_date_days";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement, null);
    try {
      final int _result;
      // The moveToFirst guard gives 0 if the cursor has no row at all.
      if(_cursor.moveToFirst()) {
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

  @Override
  public int countByAlarmId(String alarmId) {
    // The argument is a LIKE pattern, not an exact value: % and _ inside alarmId act as wildcards,
    // and SQLite compares ASCII letters without regard to case by default.
    final String _sql = "SELECT * FROM tbl_tasksChecklistSelectedMultiDelete WHERE alarmId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null alarmId binds NULL; LIKE with NULL is never true, so no row matches and the method
    // returns 0.
    if(alarmId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alarmId);
    }
    final Cursor _cursor = database.query(_statement, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally so the pooled query is freed even when reading the cursor throws.
      _statement.release();
    }
  }

}
