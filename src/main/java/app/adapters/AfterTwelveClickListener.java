/*
 * Toggles the tapped after-twelve row's task in the local tbl_after_twelve table and flips the
 * row's done icon. It reads the item at the captured position from the adapter and queries the
 * table through the DAO reached via the adapter's listener. If a matching row is stored, it
 * deletes the stored entry by id; otherwise it inserts a new entry with the item's task id and
 * type. The adapter's itemStates counter for this position drives the icon: it is read for parity
 * and then incremented, so consecutive taps alternate.
 */
package app.adapters;

import android.database.Cursor;
import android.view.View;

import androidx.room.RoomSQLiteQuery;

import com.sylavex.sylavex.Adapters.Adapter_AfterTwelveOclock;
import com.sylavex.sylavex.Models.AfterTwelveResponseModel2;

import app.callbacks.AfterTwelveListCallback;
import app.cache.multidelete.TaskDaoImpl;

public class AfterTwelveClickListener implements View.OnClickListener {

    public final Adapter_AfterTwelveOclock adapter;
    public final int position;
    public final Adapter_AfterTwelveOclock.MyViewHolder holder;
    public AfterTwelveClickListener(Adapter_AfterTwelveOclock adapter, int position, Adapter_AfterTwelveOclock.MyViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AfterTwelveResponseModel2 item = adapter.items.get(position);
        // The adapter's listener must be an AfterTwelveListCallback.ItemClickListener; its
        // owner.host.database supplies the DAO for every query and write below.
        AfterTwelveListCallback.ItemClickListener listener = (AfterTwelveListCallback.ItemClickListener) adapter.listener;

        // Check whether the task is already stored
        TaskDaoImpl dao = (TaskDaoImpl) listener.owner.host.database.getDao();
        String taskId = item.getTaskId();
        // With no wildcards in the bound value, LIKE compares against the task id text. A null
        // task id is bound as NULL, which in SQL matches no row, so exists comes out false and an
        // insert follows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_after_twelve WHERE taskId LIKE ?", 1);
        if (taskId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, taskId);
        }
        Cursor cursor = dao.database.query(query, null);
        boolean exists;
        try {
            // The task counts as stored only when a row matches and its first column is nonzero;
            // an empty cursor gives false.
            exists = cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }

        AfterTwelveResponseModel2 entry = new AfterTwelveResponseModel2();
        if (exists) {
            // Stored already: look up its id and delete it
            TaskDaoImpl idDao = (TaskDaoImpl) listener.owner.host.database.getDao();
            String idTaskId = item.getTaskId();
            RoomSQLiteQuery idQuery = RoomSQLiteQuery.acquire("SELECT * FROM tbl_after_twelve WHERE taskId LIKE ?", 1);
            if (idTaskId == null) {
                idQuery.bindNull(1);
            } else {
                idQuery.bindString(1, idTaskId);
            }
            Cursor idCursor = idDao.database.query(idQuery, null);
            int id;
            try {
                // Takes the first column of the first matching row as the id, or 0 when no row
                // matches.
                id = idCursor.moveToFirst() ? idCursor.getInt(0) : 0;
            } finally {
                idCursor.close();
                idQuery.release();
            }
            // The entry passed to the deleter carries only this id; its other fields keep their
            // defaults.
            entry.setId(id);
            TaskDaoImpl deleteDao = (TaskDaoImpl) listener.owner.host.database.getDao();
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached; if the handler throws, the write is rolled back.
            deleteDao.database.beginTransaction();
            try {
                deleteDao.afterTwelveDeleter.handle(entry);
                deleteDao.database.setTransactionSuccessful();
            } finally {
                deleteDao.database.endTransaction();
            }
        } else {
            // Not stored yet: insert it
            entry.setTaskId(item.getTaskId());
            entry.setType(item.getType());
            TaskDaoImpl insertDao = (TaskDaoImpl) listener.owner.host.database.getDao();
            insertDao.database.beginTransaction();
            try {
                insertDao.afterTwelveInserter.insert(entry);
                insertDao.database.setTransactionSuccessful();
            } finally {
                insertDao.database.endTransaction();
            }
        }

        // An even count shows the done icon and an odd count hides it. For example, a count of 0
        // shows it and becomes 1, so the next tap hides it.
        if (adapter.itemStates.get(position) % 2 == 0) {
            holder.icon_done.setVisibility(View.VISIBLE);

        } else {
            holder.icon_done.setVisibility(View.INVISIBLE);

        }
        // The counter is incremented after the parity check, so the next tap on this position
        // takes the other branch.
        adapter.itemStates.set(position, ((adapter.itemStates.get(position)) + 1));

    }
}
