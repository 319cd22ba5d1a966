/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface that RetrofitClient turns
 * into a proxy. Each method returns an unexecuted Call, which is run once with execute or enqueue
 * and parsed by Gson into the named model. Every path is relative and resolves against the base
 * URL set in RetrofitClient. Input travels three ways: an Authorization header on some calls, URL
 * query values on most, and JSON bodies or multipart parts on the rest. Some calls identify the
 * user by that header and others by a userId query value, and several methods share one path.
 */
package app.alarm;

import com.sylavex.sylavex.Models.AccountInfoModel;
import com.sylavex.sylavex.Models.AddBaseFormInfoModel;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.Models.AddTargetsModel;
import com.sylavex.sylavex.Models.AddTargetsResponseModel;
import com.sylavex.sylavex.Models.AfterTwelveBodyModel;
import com.sylavex.sylavex.Models.AfterTwelveResponseModel;
import com.sylavex.sylavex.Models.AppUpdateModel;
import com.sylavex.sylavex.Models.BaseFormInfoResponseModel;
import com.sylavex.sylavex.Models.BodyModeModel;
import com.sylavex.sylavex.Models.ChangePasswordForgetPasswordModel;
import com.sylavex.sylavex.Models.ChangePasswordForgetPasswordResponseModel;
import com.sylavex.sylavex.Models.ChangePasswordModel;
import com.sylavex.sylavex.Models.ChangePasswordResponseModel;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.Models.CheckUserIMEResponseModel;
import com.sylavex.sylavex.Models.CheckUserMotivationSeenResponseModel;
import com.sylavex.sylavex.Models.GenerateCaptchaResponseResponseModel;
import com.sylavex.sylavex.Models.GetBaseFormInfoResponseModel;
import com.sylavex.sylavex.Models.GetDOitOneTaskResponseModel;
import com.sylavex.sylavex.Models.GetDOitResponseModel;
import com.sylavex.sylavex.Models.GetDOitResponseSelectDateModel;
import com.sylavex.sylavex.Models.GetStatisticsModel;
import com.sylavex.sylavex.Models.GetTasksReportModel;
import com.sylavex.sylavex.Models.LoginModels;
import com.sylavex.sylavex.Models.LoginResponseModel;
import com.sylavex.sylavex.Models.MotivationGetTodaySentenseModel;
import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.Models.PlayPauseProgressOneTaskDOitResponseModel;
import com.sylavex.sylavex.Models.PoolResponseUnDoneModel;
import com.sylavex.sylavex.Models.RegisterConfirmModels;
import com.sylavex.sylavex.Models.RegisterConfirmResponseModel;
import com.sylavex.sylavex.Models.RegisterResponseModel;
import com.sylavex.sylavex.Models.ResponseModeModel;
import com.sylavex.sylavex.Models.ResponseMoveTaskCheckListModel;
import com.sylavex.sylavex.Models.ResponseStatisticsOverviewModel;
import com.sylavex.sylavex.Models.TargetReportResponseModel;
import com.sylavex.sylavex.Models.TargetsListModel;
import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.Models.UpdateTargetsModel;
import com.sylavex.sylavex.Models.UpdateTargetsResponseModel;
import com.sylavex.sylavex.Models.UpdateUserNameModel;
import com.sylavex.sylavex.Models.UploadProfilePhotoModel;

import okhttp3.MultipartBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * A POST whose inputs are all header or query values, so Retrofit sends it with an empty body;
     * todayTime goes into the URL, encoded.
     */
    @POST("api/v1/account/profile/info")
    Call<AccountInfoModel> getAccountInfo(@Header("Authorization") String Authorization, @Query("todayTime") String todayTime);

    //===================Add/Edit Target ==============
    @POST("api/v1/target/add")
    Call<AddTargetsResponseModel> addTarget(@Body AddTargetsModel ApiParameter);

    /**
     * The whole UpdateTargetsModel is serialized by Gson as the JSON body; deleteTargets below
     * parses its reply into the same UpdateTargetsResponseModel.
     */
    @POST("api/v1/target/update")
    Call<UpdateTargetsResponseModel> updateTarget(@Body UpdateTargetsModel ApiParameter);

    /**
     * targetIds is a single String query value, so several ids reach the server only in whatever
     * joined form the caller built.
     */
    @POST("api/v1/target/delete")
    Call<UpdateTargetsResponseModel> deleteTargets(@Query("userId") String userId, @Query("targetIds") String targetIds, @Query("todayDate") String todayDate);

    /**
     * This call, confirmForgetPassword and uploadProfilePhoto all parse their reply into
     * UploadProfilePhotoModel.
     */
    @POST("api/v1/account/password/forget")
    Call<UploadProfilePhotoModel> forgetPassword(@Query("email") String email);

    /**
     * A GET with no parameters and no Authorization header.
     */
    @GET("api/v1/captcha/generate")
    Call<GenerateCaptchaResponseResponseModel> GenerateCaptcha();

    /**
     * Email and code travel as query values, so Retrofit URL-encodes any reserved characters in
     * them.
     */
    @POST("api/v1/account/password/forget/confirm")
    Call<UploadProfilePhotoModel> confirmForgetPassword( @Query("email") String email, @Query("code") String code );

    /**
     * The user is named only by the Authorization header here, not by an id.
     */
    @POST("api/v1/account/username/change")
    Call<UpdateUserNameModel> updateUsername(@Header("Authorization") String Authorization, @Query("username") String username);

    /**
     * No header on this call: the request carries only the serialized ChangePasswordModel.
     */
    @POST("api/v1/account/password/change")
    Call<ChangePasswordResponseModel> changePassword(@Body ChangePasswordModel changePasswordModel);

    /**
     * A separate path from changePassword, with its own body and reply types.
     */
    @POST("api/v1/account/password/change/forget")
    Call<ChangePasswordForgetPasswordResponseModel> changeForgetPassword(@Body ChangePasswordForgetPasswordModel ApiParameter);

    /**
     * Only file becomes a multipart part; id and returnType stay in the query string, and the part
     * must already carry its own form-data name.
     */
    @Multipart
    @POST("api/v1/account/profile/photo/upload")
    Call<UploadProfilePhotoModel> uploadProfilePhoto(@Query("id") String id, @Part MultipartBody.Part file, @Query("returnType") String returnType);

    /**
     * logout, deleteAccountReady and deleteAccountAuth all parse into
     * RegisterConfirmResponseModel.
     */
    @POST("api/v1/account/logout")
    Call<RegisterConfirmResponseModel> logout(@Query("userId") String userId);

    /**
     * deleteAccountReady and deleteAccountAuth share the id value; the second one adds a code.
     */
    @POST("api/v1/account/deleteReady")
    Call<RegisterConfirmResponseModel> deleteAccountReady(@Query("id") String id);

    @POST("api/v1/account/deleteAuth")
    Call<RegisterConfirmResponseModel> deleteAccountAuth(@Query("id") String id, @Query("code") String code);

    /**
     * The LoginModels object is sent as the JSON body; refreshToken, setUserIme and
     * loginWithGoogle reply with the same LoginResponseModel.
     */
    @POST("api/v1/account/login")
    Call<LoginResponseModel> login(@Body LoginModels loginModel);

    /**
     * Registration starts with the email as a query value; registerConfirm below then sends a JSON
     * body.
     */
    @POST("api/v1/account/register")
    Call<RegisterResponseModel> register(@Query("email") String email);

    /**
     * A GET keyed only by the userId query value.
     */
    @GET("api/v1/target")
    Call<TargetsListModel> getTargets(@Query("userId") String userId);

    @POST("api/v1/account/register/confirm")
    Call<RegisterConfirmResponseModel> registerConfirm(@Body RegisterConfirmModels registerModel);

    /**
     * With the Gson converter a String body is written as a quoted, escaped JSON string literal,
     * not as raw text.
     */
    @POST("api/v1/account/refreshtoken")
    Call<LoginResponseModel> refreshToken(@Body String string);

    /**
     * The path starts with "Api/Pool/" and the query name is todayDatetime, spelled differently
     * from todayDateTime elsewhere; both must match the server exactly.
     */
    @GET("Api/Pool/api/v1/pool/undowns")
    Call<PoolResponseUnDoneModel> getUndonPool(@Header("Authorization") String Authorization, @Query("todayDatetime") String todayDateTime);

    /**
     * Both basic-time-info reads are POSTs with only a userId query value.
     */
    @POST("api/v1/basic-time-info/id")
    Call<GetBaseFormInfoResponseModel> getBasicTimeInfo(@Query("userId") String userID);

    @POST("api/v1/basic-time-info/id/check")
    Call<CheckBasicFormInfoResponseModel> checkBasicTimeInfo(@Query("userId") String userID);

    /**
     * Add and update share the AddBaseFormInfoModel body and the BaseFormInfoResponseModel reply;
     * only the path differs.
     */
    @POST("api/v1/basic-time-info/add")
    Call<BaseFormInfoResponseModel> addBasicTimeInfo(@Body AddBaseFormInfoModel addBaseFormInfoModel);

    @POST("api/v1/basic-time-info/update")
    Call<BaseFormInfoResponseModel> updateBasicTimeInfo(@Body AddBaseFormInfoModel editBaseFormInfoModel);

    /**
     * Retrofit leaves any null query value out of the URL, so a null sortBy or targetType drops
     * that parameter.
     */
    @GET("api/v1/unionTask/get")
    Call<GetDOitResponseModel> getTasksByDay(@Query("userId") String userID, @Query("dayTime") String todayTime, @Query("todayDate") String todayDate, @Query("sortby") String sortBy, @Query("targetType") String targetType);

    /**
     * yMT is an int, written into the query string as decimal text.
     */
    @GET("api/v1/unionTask/GetYesterdayUndone")
    Call<AfterTwelveResponseModel> getYesterdayUndone(@Query("userId") String userID, @Query("todayDateTime") String todayDate, @Query("yMT") int yMT);

    /**
     * Query values and a JSON array body go together; the array keeps the list's order.
     */
    @POST("api/v1/unionTask/MoveYesterdayUndone")
    Call<ResponseMoveTaskCheckListModel> moveYesterdayUndone(@Query("userId") String userID, @Query("todayDateTime") String todayDateTime, @Body List<AfterTwelveBodyModel> taskId, @Query("yMT") int yMT);


    /**
     * This path and CheckUserMotivationSeen lack the api/v1 prefix, so they resolve directly under
     * the base URL.
     */
    @GET("GetTodaySentense")
    Call<MotivationGetTodaySentenseModel> getTodaySentence(@Header("Authorization")String Authorization);


    @GET("api/v1/unionTask/TasksReport")
    Call<GetTasksReportModel> getTasksReport(@Header("Authorization")String Authorization,@Query("dayTime") String todayTime);

    /**
     * A POST with header and query only, so its body is empty.
     */
    @POST("api/v1/statistics/user/ConstStatistics")
    Call<ResponseStatisticsOverviewModel> getConstStatistics(@Header("Authorization")String Authorization, @Query("todayDate") String todayDate);

    /**
     * Same path as updateTaskFiles; this form sends one part, that one sends two.
     */
    @POST("api/v1/task/update")
    @Multipart
    Call<AddDOitResponseModelOrg> updateTaskFile(@Part MultipartBody.Part file);

    /**
     * Same path as updateCheckTask below, which adds a second part.
     */
    @Multipart
    @POST("api/v1/checkTask/update")
    Call<AddDOitResponseModelOrg> updateCheckTaskFile(@Part MultipartBody.Part file);


    /**
     * addTaskFile and addTaskWithFiles both post to task/add and differ only in the number of
     * parts.
     */
    @POST("api/v1/task/add")
    @Multipart
    Call<AddDOitResponseModelOrg> addTaskFile(@Part MultipartBody.Part file);

    /**
     * addCheckTaskFile and addCheckTaskWithFiles share checkTask/add in the same way.
     */
    @POST("api/v1/checkTask/add")
    @Multipart
    Call<AddDOitResponseModelOrg> addCheckTaskFile(@Part MultipartBody.Part file);

    /**
     * Retrofit skips a null part, so a null voice leaves only the file part.
     */
    @POST("api/v1/task/add")
    @Multipart
    Call<AddDOitResponseModelOrg> addTaskWithFiles(@Part MultipartBody.Part file,@Part MultipartBody.Part voice);

    @POST("api/v1/checkTask/add")
    @Multipart
    Call<AddDOitResponseModelOrg> addCheckTaskWithFiles(@Part MultipartBody.Part file,@Part MultipartBody.Part voice);


    @POST("api/v1/task/update")
    @Multipart
    Call<AddDOitResponseModelOrg> updateTaskFiles(@Part MultipartBody.Part file,@Part MultipartBody.Part voice);
    /**
     * type is an int query value, sent as decimal text.
     */
    @GET("api/v1/unionTask/get/user_One")
    Call<GetDOitOneTaskResponseModel> getOneTask(@Query("userId") String userID, @Query("taskId") String taskID,@Query("type") int type);


    /**
     * The play, progress and stop actions share one reply type; play sends only the user, task and
     * time values.
     */
    @POST("api/v1/task/action/play")
    Call<PlayPauseProgressDOitResponseModel> playTask(@Query("userId") String userID,@Query("taskId") String taskId,@Query("time") String time );

    /**
     * Progress and stop also pass sortby and targetType, the same values getTasksByDay takes.
     */
    @POST("api/v1/task/action/progress")
    Call<PlayPauseProgressDOitResponseModel>  progressTask (@Query("userId") String userID,@Query("taskId") String taskId,@Query("time") String time ,@Query("sortby") String sortBy,@Query("targetType") String targetType );

    @POST("api/v1/task/action/stop")
    Call<PlayPauseProgressDOitResponseModel>  stopTask (@Query("userId") String userID,@Query("taskId") String taskId,@Query("time") String time,@Query("sortby") String sortBy,@Query("targetType") String targetType  );

    /**
     * quality is passed as a String query value, not a number.
     */
    @POST("api/v1/task/action/set/quality")
    Call<AddDOitResponseModel> setTaskQuality(@Query("userId") String userID,@Query("taskId") String taskId,@Query("quality") String quality );

    @POST("api/v1/checkTask/action/set/done")
    Call<AddDOitResponseModel> setCheckTaskDone(@Query("userId") String userID,@Query("taskId") String taskId,@Query("time") String time );

    /**
     * The task and checkTask voice deletes take the same two ids and differ only in path.
     */
    @POST("api/v1/task/delete/voice")
    Call<AddDOitResponseModel> deleteTaskVoice(@Query("userId") String userID,@Query("taskId") String taskId   );

    @POST("api/v1/checkTask/delete/voice")
    Call<AddDOitResponseModel> deleteCheckTaskVoice(@Query("userId") String userID,@Query("taskId") String taskId   );

    @POST("api/v1/checkTask/update")
    @Multipart
    Call<AddDOitResponseModelOrg> updateCheckTask(@Part MultipartBody.Part file,@Part MultipartBody.Part voice);

    /**
     * A POST with query values only, replying with the single-task progress model.
     */
    @POST("api/v1/task/action/oneTaskProgress")
    Call<PlayPauseProgressOneTaskDOitResponseModel> getOneTaskProgress(@Query("userId") String userID, @Query("taskId") String taskId, @Query("time") String time);



    /**
     * The int type and the boolean done are written as text, with done as true or false.
     */
    @POST("api/v1/statistics/user/chart")
    Call<GetStatisticsModel> getStatisticsChart(@Query("userId") String userID, @Query("type") int type, @Query("done") boolean done, @Query("dateStart") String dateStart, @Query("dateEnd") String dateEnd );

    /**
     * The Java parameter typ is bound to the query name "type"; the task list goes as a JSON array
     * body.
     */
    @POST("api/v1/unionTask/DeleteUnionTasks")
    Call<AddDOitResponseModel> deleteUnionTasks(@Query("userId") String userID,@Query("todayDate") String todayDate ,@Query("type") String typ , @Body List<AfterTwelveBodyModel> taskId  );

    /**
     * The query names uID and tDate are abbreviated and must match the server exactly.
     */
    @GET("api/v1/task/tasksmaininfo")
    Call<TasksmaininfoModel> getTasksMainInfo(@Query("uID")String uID ,@Query("tDate")String tDate);

    /**
     * repType is an int; tId and utcDayTime are String query values next to the Authorization
     * header.
     */
    @GET("api/v1/target/TargetReport")
    Call<TargetReportResponseModel> getTargetReport(@Header("Authorization")String Authorization,@Query("repType")int repType,@Query("tId")String tId,@Query("utcDayTime")String utcDayTime);

    /**
     * A GET with no inputs at all.
     */
    @GET("api/v1/app/get")
    Call<AppUpdateModel> getAppUpdate();

    /**
     * topic and idea are free text carried in the query string, URL-encoded, with no body.
     */
    @POST("api/v1/idea/save")
    Call<AddDOitResponseModel> saveIdea(@Query("userId") String userID,@Query("topic") String topic , @Query("idea") String idea  );

    @GET("CheckUserMotivationSeen")
    Call<CheckUserMotivationSeenResponseModel> CheckUserMotivationSeen(@Header("Authorization")String Authorization);


    /**
     * The problem text and email are also passed as query values.
     */
    @POST("api/v1/report/problem/save")
    Call<AddDOitResponseModel> saveProblemReport(@Query("userId") String userID,@Query("email") String email , @Query("topic") String topic,@Query("problem") String problem  );


    /**
     * A GET keyed by userId whose reply is parsed as AddDOitResponseModel.
     */
    @GET("api/v1/account/mode/subcription/validation")
    Call<AddDOitResponseModel> getSubscriptionValidation(@Query("userId") String userID);

    /**
     * Sends both the Authorization header and the BodyModeModel as a JSON body.
     */
    @POST("api/v1/account/mode/subcription/addpayment")
    Call<ResponseModeModel> addSubscriptionPayment(@Header("Authorization")String Authorization, @Body BodyModeModel bodyModeModel );

    /**
     * Uses the header for identity plus three query values; here the parameter is named
     * todayDatetime.
     */
    @GET("api/v1/unionTask/get/user/tasksWithTitle")
    Call<GetDOitResponseSelectDateModel> getTasksWithTitle(@Header("Authorization")String Authorization, @Query("todayDatetime") String todayTime, @Query("sortby") String sortby, @Query("targetType") String targetType);


    /**
     * Only the header is sent, so the POST body is empty.
     */
    @POST("api/v1/account/mode/subcription/canclePayment")
    Call<ResponseModeModel> cancelSubscriptionPayment(@Header("Authorization")String Authorization);

    @POST("api/v1/unionTask/CreatingRepetitiveTasks")
    Call<ResponseModeModel> createRepetitiveTasks(@Query("userId")String userID, @Query("currentDate")String currentDate);

    /**
     * The code travels in the query value userIME, and the reply parses as LoginResponseModel.
     */
    @POST("api/v1/account/profile/mode/SetUserIMECode")
    Call<LoginResponseModel> setUserIme(@Header("Authorization")String Authorization,@Query("userIME") String imeCode);

    @POST("api/v1/account/profile/mode/CheckUserIME")
    Call<CheckUserIMEResponseModel> checkUserIme(@Header("Authorization")String Authorization);

    /**
     * The Java parameter idToken is sent under the query name userId.
     */
    @POST("api/v1/account/login/google")
    Call<LoginResponseModel> loginWithGoogle(@Query("userId") String idToken,@Query("email") String email, @Query("imgUrl") String imgUrl);
}
