/*
 * Gathers the storage calls made through MyDbManager's DAO. Writes add or clear selected dates and
 * remove one checklist item; reads return whole lists or an int count, and alarm ids are passed as
 * strings.
 */
package app.cache.multidelete;

import com.sylavex.sylavex.Models.AfterTwelveResponseModel2;
import com.sylavex.sylavex.Models.TargetSelectedDateDaysModel;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;

import java.util.List;

/**
 * The DAO of MyDbManager; TaskDaoImpl implements it.
 */
public interface AppDatabase {

    void insertSelectedDate(TargetSelectedDateDaysModel date);

    void deleteChecklistItem(TasksChecklistSelectedMultiDeleteModel item);

    void clearSelectedDates();

    List<TargetSelectedDateDaysModel> getAllSelectedDates();

    List<AfterTwelveResponseModel2> getAllAfterTwelve();

    int countSelectedDates();

    int countByAlarmId(String alarmId);
}
