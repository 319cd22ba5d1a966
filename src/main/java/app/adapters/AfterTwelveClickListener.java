package app.adapters;

import android.database.Cursor;
import android.view.View;

import com.sylavex.sylavex.Adapters.Adapter_AfterTwelveOclock;
import com.sylavex.sylavex.Models.AfterTwelveResponseModel2;

import app.callbacks.AfterTwelveListCallback$ItemClickListener;
import app.cache.multidelete.TaskDaoImpl;

/**
 * Toggles whether a task is stored in tbl_after_twelve, then flips the row's done icon.
 */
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
        AfterTwelveListCallback$ItemClickListener listener = (AfterTwelveListCallback$ItemClickListener) adapter.listener;

        // Check whether the task is already stored
        TaskDaoImpl dao = (TaskDaoImpl) listener.this$0.host.database.taskDao();
        String taskId = item.getTaskId();
        // LIKE with a bound parameter; a null taskId is bound as SQL NULL, which matches no row.
        b.t.i_2 query = b.t.i_2.m("SELECT * FROM tbl_after_twelve WHERE taskId LIKE ?", 1);
        if (taskId == null) {
            query.d0(1);
        } else {
            query.m0(1, taskId);
        }
        Cursor cursor = dao.db.k(query, null);
        boolean exists;
        try {
            // Reads column 0 of the first match, so a row whose column 0 is 0 counts as not
            // stored.
            exists = cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.n0();
        }

        AfterTwelveResponseModel2 entry = new AfterTwelveResponseModel2();
        if (exists) {
            // Stored already: look up its id and delete it
            TaskDaoImpl idDao = (TaskDaoImpl) listener.this$0.host.database.taskDao();
            String idTaskId = item.getTaskId();
            b.t.i_2 idQuery = b.t.i_2.m("SELECT * FROM tbl_after_twelve WHERE taskId LIKE ?", 1);
            if (idTaskId == null) {
                idQuery.d0(1);
            } else {
                idQuery.m0(1, idTaskId);
            }
            Cursor idCursor = idDao.db.k(idQuery, null);
            int id;
            try {
                // The same query is run again to fetch column 0 as the id; 0 when no row matches.
                id = idCursor.moveToFirst() ? idCursor.getInt(0) : 0;
            } finally {
                idCursor.close();
                idQuery.n0();
            }
            // Only the id is set, so deletion matches on the id alone.
            entry.setId(id);
            TaskDaoImpl deleteDao = (TaskDaoImpl) listener.this$0.host.database.taskDao();
            // Each write runs in its own transaction; the end call in finally rolls back unless it
            // was marked successful first.
            deleteDao.db.c();
            try {
                deleteDao.deletionAdapter.e(entry);
                deleteDao.db.l();
            } finally {
                deleteDao.db.g();
            }
        } else {
            // Not stored yet: insert it
            entry.setTaskId(item.getTaskId());
            entry.setType(item.getType());
            TaskDaoImpl insertDao = (TaskDaoImpl) listener.this$0.host.database.taskDao();
            insertDao.db.c();
            try {
                insertDao.insertionAdapter.e(entry);
                insertDao.db.l();
            } finally {
                insertDao.db.g();
            }
        }

        // itemStates counts clicks per position: even shows the icon, odd hides it, then the count
        // goes up by one.
        if (adapter.itemStates.get(position) % 2 == 0) {
            holder.icon_done.setVisibility(View.VISIBLE);

        } else {
            holder.icon_done.setVisibility(View.INVISIBLE);

        }
        adapter.itemStates.set(position, ((adapter.itemStates.get(position)) + 1));

    }
}
