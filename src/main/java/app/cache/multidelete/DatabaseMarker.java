/*
 * Declares the data-access contract for tasks and targets marked for a multi-delete. Each kind
 * gets insert, delete, clear-all and list-all methods, plus two lookups by its string id: one
 * answers whether any row matches, the other returns how many do.
 */
package app.cache.multidelete;

import com.sylavex.sylavex.Models.TargetSelectedMultiDeleteModel;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;

import java.util.List;

/**
 * The DAO of MyDbManagerSelectedMultiDelete (tasks and targets selected for a multi-delete).
 */
public interface DatabaseMarker {

    void insertTask(TasksChecklistSelectedMultiDeleteModel task);

    void deleteTask(TasksChecklistSelectedMultiDeleteModel task);

    void insertTarget(TargetSelectedMultiDeleteModel target);

    void deleteTarget(TargetSelectedMultiDeleteModel target);

    void clearTasks();

    void clearTargets();

    List<TasksChecklistSelectedMultiDeleteModel> getAllTasks();

    List<TargetSelectedMultiDeleteModel> getAllTargets();

    boolean existsTaskByTaskId(String taskId);

    int countTasksByTaskId(String taskId);

    boolean existsTargetByTargetId(String targetId);

    int countTargetsByTargetId(String targetId);
}
