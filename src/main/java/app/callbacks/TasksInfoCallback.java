package app.callbacks;

import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.Models.TasksmaininfoModel;

import k.b_2;
import k.d_2;
import k.n;

public class TasksInfoCallback implements d_2<TasksmaininfoModel> {
    public final AddTargetActivity activity;

    public TasksInfoCallback(AddTargetActivity AddTargetActivityweakReference) {
        this.activity = AddTargetActivityweakReference;
    }

    @Override
    public void b(b_2<TasksmaininfoModel> call, Throwable t) {

    }

    @Override
    public void a(b_2<TasksmaininfoModel> call, n<TasksmaininfoModel> response) {
        if (response.a()) {
            TasksmaininfoModel responsearr = response.b;
            if (responsearr != null && responsearr.getStatusCode() == 200) {
                if (activity.session != null)
                {
                    activity.session.setMinimumTime(""+ response.b.getData().getMainTimeRem());
                    activity.session.setTargetTime(""+response.b.getData().getIdleTimeRem());
                }
            }
        }
    }
}
