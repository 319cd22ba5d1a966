/*
 * Stores the app's screen state, session data and user choices in one private SharedPreferences
 * file, with one fixed key for each value. Getters read the file directly and return a hard-coded
 * default when a key is absent, so removing a key brings back that default. Writers either pass
 * through the ViewUtils put helpers or open an editor and call apply. Several methods share keys:
 * "token" backs saveToken, getToken, isLoggedIn and getAuthorizationHeader. The clear* methods
 * remove whole groups of keys that the setters here write.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.util.ViewUtils;

public class AppPrefs {

    public Context context;
    public SharedPreferences prefs;

    public AppPrefs(Context context) {
        this.context = context;
        // If getSharedPreferences throws, the exception is swallowed and prefs stays null, so
        // every method below that calls prefs directly would then throw NullPointerException.
        try {
            prefs = context.getSharedPreferences("pref_name", Context.MODE_PRIVATE);
        } catch (Exception e) {

        }
    }

    // Builds a digit string from the lengths of the device's build properties
    public static String getDeviceFingerprint() {
        // Each appended digit is one build property's length modulo 10. For example, a 7-character
        // MODEL adds 7 and a 12-character one adds 2, so fourteen digits follow the builder's
        // starting text. The string changes only when those build properties change, and the
        // method is static, so it needs no AppPrefs instance.
        StringBuilder key = ViewUtils.newBuilder("35")
                .append(Build.BOARD.length() % 10).append(Build.BOOTLOADER.length() % 10)
                .append(Build.BRAND.length() % 10).append(Build.CPU_ABI.length() % 10)
                .append(Build.DEVICE.length() % 10).append(Build.DISPLAY.length() % 10)
                .append(Build.HOST.length() % 10).append(Build.ID.length() % 10)
                .append(Build.MANUFACTURER.length() % 10).append(Build.MODEL.length() % 10)
                .append(Build.PRODUCT.length() % 10).append(Build.TAGS.length() % 10)
                .append(Build.TYPE.length() % 10).append(Build.USER.length() % 10);
        return key.toString();
    }

    public void setAddTargetFromDoit(boolean status) {
        ViewUtils.putBoolean(prefs, "addtarget_from_doit_state", status);
    }

    public void setCheckHome(boolean checkHome) {
        ViewUtils.putBoolean(prefs, "check_home_state", checkHome);
    }

    public void saveRefreshToken(String token) {
        ViewUtils.putString(prefs, "refresh_token", token);
    }

    public void clearRefreshToken() {
        // Methods that edit directly open their own editor and end with apply. The change is
        // visible to later reads at once, and the disk write finishes in the background.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("refresh_token");
        editor.apply();
    }

    public void setPlayPauseAfterPlayPosition(int position) {
        SharedPreferences.Editor editor = prefs.edit();
        // The key's mixed-case spelling must match exactly, because clearTasks removes it under
        // this same string.
        editor.putInt("play_PAUSE_After_PlayPositionState", position);
        editor.apply();
    }

    public String getAuthorizationHeader() {
        String authorizationHeader = "Bearer ";

        // With no token stored, the "" default gives just "Bearer " with its trailing space, so a
        // header is returned even when isLoggedIn is false.
        return ViewUtils.newBuilder(authorizationHeader).append(prefs.getString("token", "")).toString();
    }

    public void setSelectedDateSelected(boolean value) {
        ViewUtils.putBoolean(prefs, "selected_date_selected_state", value);
    }

    public void clearSelectedTargetInDoitTitle() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("title_selected_target_in_doit_state");
        editor.apply();
    }

    public void saveTargetInDoitColor(String aString) {
        ViewUtils.putString(prefs, "color_target_in_doit_state", aString);
    }

    public void clearTargetInDoitColor() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("color_target_in_doit_state");
        editor.apply();
    }

    public String getTargetInDoitColor() {
        // Falls back to white ("#FFFFFF") after clearTargetInDoitColor or clearTargets removes the
        // key.
        return prefs.getString("color_target_in_doit_state", "#FFFFFF");
    }

    public void setPositionSelectedTargetInDoit(String positionSelectedTargetInDoit) {
        ViewUtils.putString(prefs, "position_selected_target_in_doit_state", positionSelectedTargetInDoit);
    }

    public String getSelectedTargetInDoitTitle() {
        // Returns "unTarget" once clearSelectedTargetInDoitTitle or clearTargets has removed the
        // stored title.
        return prefs.getString("title_selected_target_in_doit_state", "unTarget");
    }

    public void setSelectedTargetInDoitTitle(String selectedTargetInDoitTitle) {
        ViewUtils.putString(prefs, "title_selected_target_in_doit_state", selectedTargetInDoitTitle);
    }

    public String getSelectedTargetInDoitId() {
        // Returns "" when no id is stored, for example after clearSelectedTargetInDoitId or
        // clearTargets.
        return prefs.getString("idselected_target_in_doit_state", "");
    }

    public void setSelectedTargetInDoitId(String idSelectedTargetInDoitId) {
        ViewUtils.putString(prefs, "idselected_target_in_doit_state", idSelectedTargetInDoitId);
    }

    public void clearSelectedTargetInDoitId() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("idselected_target_in_doit_state");
        editor.apply();
    }

    /**
     * This key and target_time_state form the draft times that clearDraftTime and clearTargets
     * remove together.
     */
    public void setMinimumTime(String minimumTime) {
        ViewUtils.putString(prefs, "minimum_time_state", minimumTime);
    }

    public void clearTargetColor() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("color_target_state");
        editor.apply();
    }

    public void setTargetTime(String targetTime) {
        ViewUtils.putString(prefs, "target_time_state", targetTime);
    }

    public void clearDraftTime() {
        SharedPreferences.Editor editor = prefs.edit();
        // Both draft keys go through one editor, so a single apply drops them together.
        editor.remove("minimum_time_state");
        editor.remove("target_time_state");
        editor.apply();
    }

    public void clearTargetTitleFromBottomSheet() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("TARGET_TITLE_FROM_BTTM_SHEET_SEND_TO_ADD_TASK_TARGET_SELECTETION_FROM_DIALOG");
        editor.apply();
    }

    /**
     * This flag and the "ok2" flag below are both removed by clearMode.
     */
    public void setValidUpgradeModeOk(boolean validOk) {
        ViewUtils.putBoolean(prefs, "valid_upgrade_mode_ok_state", validOk);
    }

    public void setValidUpgradeModeOk2(boolean validOk2) {
        ViewUtils.putBoolean(prefs, "valid_upgrade_mode_ok2_state", validOk2);
    }

    public void setEditOrAdd(boolean editOrAdd) {
        ViewUtils.putBoolean(prefs, "setEditOrAddState", editOrAdd);
    }

    public void setOk(boolean ok) {
        ViewUtils.putBoolean(prefs, "setOKState", ok);
    }

    public String getPrioritySpinnerTitle() {
        // The default "importance" is the same fallback getSortTitle uses.
        return prefs.getString("spinner_priority_title_state", "importance");
    }

    public void savePrioritySpinnerState(String prioritySpinnerTitle, boolean priorityPrioritySpinnerCheck,
                                         boolean prioritySpinnerDuration, boolean prioritySpinnerAlarm) {

        // The title and its three flags share one editor, so one apply stores them together and a
        // read cannot see a new title with old flags.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("spinner_priority_title_state", prioritySpinnerTitle);
        editor.putBoolean("spinner_priority_priority_checked_state", priorityPrioritySpinnerCheck);
        editor.putBoolean("spinner_priority_duration_checked_state", prioritySpinnerDuration);
        editor.putBoolean("spinner_priority_alarm_checked_state", prioritySpinnerAlarm);
        editor.apply();
    }

    public String getPrioritySpinnerTitle2() {
        return prefs.getString("spinner_priority_title_state2", "importance");

    }

    /**
     * The "2" variant writes a separate set of keys ending in 2, so this state and the one above
     * never overwrite each other.
     */
    public void savePrioritySpinnerState2(String prioritySpinnerTitle2, boolean priorityPrioritySpinnerCheck2,
                                          boolean prioritySpinnerDuration2, boolean prioritySpinnerAlarm2) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("spinner_priority_title_state2", prioritySpinnerTitle2);
        editor.putBoolean("spinner_priority_priority_checked_state2", priorityPrioritySpinnerCheck2);
        editor.putBoolean("spinner_priority_duration_checked_state2", prioritySpinnerDuration2);
        editor.putBoolean("spinner_priority_alarm_checked_state2", prioritySpinnerAlarm2);
        editor.apply();
    }

    public void saveCategorySpinnerState(String categorySpinnerTitle, boolean categorySpinnerAll,
                                         boolean categorySpinnerTask, boolean categorySpinnerChecklist) {


        // Same pattern as the priority state: the title and three flags are applied in one edit.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("spinner_category_title_state", categorySpinnerTitle);
        editor.putBoolean("spinner_category_all_checked_state", categorySpinnerAll);
        editor.putBoolean("spinner_category_task_checked_state", categorySpinnerTask);
        editor.putBoolean("spinner_category_checklist_checked_state", categorySpinnerChecklist);
        editor.apply();
    }

    public void saveCategorySpinnerState2(String categorySpinnerTitle2, boolean categorySpinnerAll2,
                                          boolean categorySpinnerTask2, boolean categorySpinnerChecklist2) {


        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("spinner_category_title_state2", categorySpinnerTitle2);
        editor.putBoolean("spinner_category_all_checked_state2", categorySpinnerAll2);
        editor.putBoolean("spinner_category_task_checked_state2", categorySpinnerTask2);
        editor.putBoolean("spinner_category_checklist_checked_state2", categorySpinnerChecklist2);
        editor.apply();

    }

    public String getStatusSpinnerTitle() {
        // Falls back to "all" when no status title has been saved.
        return prefs.getString("spinner_status_title_state", "all");

    }

    public void saveStatusSpinnerState(String statusSpinnerTitle, boolean statusSpinnerAll,
                                       boolean statusSpinnerUpComingSpinnwes, boolean statusSpinnerDoneSpinnwes) {


        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("spinner_status_title_state", statusSpinnerTitle);
        editor.putBoolean("spinner_status_all_checked_state", statusSpinnerAll);
        editor.putBoolean("spinner_status_upcoming_checked_state", statusSpinnerUpComingSpinnwes);
        editor.putBoolean("spinner_status_done_checked_state", statusSpinnerDoneSpinnwes);
        editor.apply();
    }

    public String getStatusSpinnerTitle2() {
        return prefs.getString("spinner_status_title_state2", "all");

    }

    public void saveStatusSpinnerState2(String statusSpinnerTitle2, boolean statusSpinnerAll2,
                                        boolean statusSpinnerUpComingSpinnwes2, boolean statusSpinnerDoneSpinnwes2) {


        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("spinner_status_title_state2", statusSpinnerTitle2);
        editor.putBoolean("spinner_status_all_checked_state2", statusSpinnerAll2);
        editor.putBoolean("spinner_status_upcoming_checked_state2", statusSpinnerUpComingSpinnwes2);
        editor.putBoolean("spinner_status_done_checked_state2", statusSpinnerDoneSpinnwes2);
        editor.apply();

    }

    public String getSortTitle() {
        return prefs.getString("sort_title_state", "importance");
    }

    public void setShowCloseIcon(boolean showCloseIcon) {
        ViewUtils.putBoolean(prefs, "is_show_close_icon_state", showCloseIcon);
    }

    public boolean isLongPress() {
        // Defaults to false until setLongPress stores a value.
        return prefs.getBoolean("is_long_press_state", false);
    }

    public void setLongPress(boolean longPress) {
        ViewUtils.putBoolean(prefs, "is_long_press_state", longPress);
    }

    public void saveMotivation(String changeTextT, String changeTextW) {
        SharedPreferences.Editor editor = prefs.edit();
        // The title and writer texts are applied in one edit.
        editor.putString("TitleMotivation", changeTextT);
        editor.putString("WriterMotivation", changeTextW);
        editor.apply();
    }

    public String getSunday() {
        // Each weekday getter returns "" until its setter runs, and clearTasks removes all seven
        // keys.
        return prefs.getString("sun", "");
    }

    public void setSunday(String sunday) {
        ViewUtils.putString(prefs, "sun", sunday);
    }

    public String getMonday() {
        return prefs.getString("mon", "");
    }

    public void setMonday(String monday) {
        ViewUtils.putString(prefs, "mon", monday);
    }

    public String getTuesday() {
        return prefs.getString("tue", "");
    }

    public void setTuesday(String tuesday) {
        ViewUtils.putString(prefs, "tue", tuesday);
    }

    public String getWednesday() {
        return prefs.getString("wed", "");
    }

    public void setWednesday(String wednesday) {
        ViewUtils.putString(prefs, "wed", wednesday);
    }

    public String getThursday() {
        return prefs.getString("thu", "");
    }

    public void setThursday(String thursday) {
        ViewUtils.putString(prefs, "thu", thursday);
    }

    public String getFriday() {
        // Friday's key is "Fri" with a capital F, unlike the other days. setFriday and clearTasks
        // use the same spelling, so any new access must use it too.
        return prefs.getString("Fri", "");
    }

    public void setTabCalPos(int calTabPosState) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tab_cal_pos_state", calTabPosState);
        editor.apply();
    }

    public void setFriday(String fridayT) {
        ViewUtils.putString(prefs, "Fri", fridayT);
    }

    public String getSaturday() {
        return prefs.getString("sat", "");
    }

    public String getCalendarTabDate() {

        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        //get current day of the week in string
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", new Locale("en"));
        // The weekday name uses an English locale, so the fallback is in English whatever the
        // device language.
        String str = ViewUtils.formatToday(sdf);

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        // The date part comes from ViewUtils, built from this calendar's year and month with the
        // yyyy/MM/dd pattern.
        String strToday = ViewUtils.formatCalendar(c, Calendar.DAY_OF_MONTH, c.get(Calendar.YEAR), c.get(Calendar.MONTH), sdf2);

        // The fallback reads as "<date>, <weekday>".
        str = strToday.concat(", ").concat(str);

        // The fallback is built on every call but used only when date_calendar_tab is absent,
        // which clearTasks brings back.
        return prefs.getString("date_calendar_tab", str);
    }

    public void setSaturday(String saturday) {
        ViewUtils.putString(prefs, "sat", saturday);
    }

    public String getGoToBed() {
        return prefs.getString("go_to_bed_state", "");
    }

    public String getWakeUp() {
        return prefs.getString("wake_up_state", "");
    }

    public int getFontSize() {
        // Defaults to 16, which clearSettings restores by removing the key.
        return prefs.getInt("font_size_state", 16);
    }

    public void setEditeModeTarget(boolean editActivatedT) {
        ViewUtils.putBoolean(prefs, "edite_mode_target_state", editActivatedT);
    }

    /**
     * The Google account's name, e-mail and photo use their own keys, separate from saveUser's,
     * and are applied in one edit.
     */
    public void saveGoogleUser(String name, String email, String photo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_name_by_google", name);
        editor.putString("user_email_by_google", email);
        editor.putString("user_photo_by_google", photo);
        editor.apply();
    }

    public void clearGoogleUserInfo() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("user_name_by_google");
        editor.remove("user_email_by_google");
        editor.remove("user_photo_by_google");
        editor.apply();
    }

    public String getGoogleUserEmail() {
        return prefs.getString("user_email_by_google", "");

    }

    public String getGoogleUserPhoto() {
        return prefs.getString("user_photo_by_google", "");

    }

    public String getGoogleUserName() {
        return prefs.getString("user_name_by_google", "");

    }

    public String getYearDateSelected() {
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // No locale is given here, so the year uses the device's default locale, unlike the
        // English formats in getCalendarTabDate.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy");
        String strToday = sdf2.format(c.getTime());
        // Falls back to the current year, which clearYearDateSelected and clearTasks bring back.
        return prefs.getString("year_date_selected_state", strToday);
    }

    public void setYearDateSelected(String yearDateSelected) {
        ViewUtils.putString(prefs, "year_date_selected_state", yearDateSelected);
    }

    public void clearYearDateSelected() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("year_date_selected_state");
        editor.apply();
    }

    public void setIdealtimeNump0Tab(int tabIdealTimeNump0DialogTabState) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tab_idealtime_nump0_dialog_tab", tabIdealTimeNump0DialogTabState);
        editor.apply();
    }

    public void setIdealtimeNump1Tab(int tabIdealTimeNump1DialogTabState) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tab_idealtime_nump1_dialog_tab", tabIdealTimeNump1DialogTabState);
        editor.apply();
    }

    public void setMaintimeNump0Tab(int tabMainTimeNump0DialogTabState) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tab_maintime_nump0_dialog_tab", tabMainTimeNump0DialogTabState);
        editor.apply();
    }

    public void setMaintimeNump1Tab(int tabMainTimeNump1DialogTabState) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tab_maintime_nump1_dialog_tab", tabMainTimeNump1DialogTabState);
        editor.apply();
    }


    public int getTabPosDialog() {
        // Both tab positions default to 0, the first tab.
        return prefs.getInt("tab_pos_dialog_tab", 0);
    }

    public void setTabPosDialog(int tabPosDialogTabState) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tab_pos_dialog_tab", tabPosDialogTabState);
        editor.apply();
    }

    public int getTabPos() {
        return prefs.getInt("tab_pos_state", 0);
    }

    public void setTabPos(int tabPosState) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tab_pos_state", tabPosState);
        editor.apply();
    }

    public void setPriorityDialogTab(int priorityDialogTabState) {
        SharedPreferences.Editor editor = prefs.edit();
        // The key is spelled "priortity", and any reader must use that exact string.
        editor.putInt("tab_priortity_dialog_tab", priorityDialogTabState);
        editor.apply();
    }

    public boolean isDoneMessage() {
        // Defaults to true, unlike the other boolean flags here.
        return prefs.getBoolean("done_message_state", true);
    }

    public boolean isDoneEditeButtonDoit() {
        return prefs.getBoolean("done_edite_button_doit_state", false);
    }

    public void setDoneEditeButtonDoit(boolean doneEditeButtonDoitState) {
        ViewUtils.putBoolean(prefs, "done_edite_button_doit_state", doneEditeButtonDoitState);
    }

    public String getTheme() {

        // Defaults to "Light", which clearSettings restores.
        return prefs.getString("theme_state", "Light");
    }

    /**
     * With no login type stored (after the intro, after a logout) this is the e-mail account's, so
     * the splash sends the user to the login screen.
     */
    public String getUserLoginType() {
        return prefs.getString("user_login_type", "redaAccount");
    }

    public void setSomeDays(boolean someDaysState) {
        ViewUtils.putBoolean(prefs, "some_days_state", someDaysState);
    }

    public void clearUserLoginType() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("user_login_type");
        editor.apply();
    }

    public String getSelectedSidebarTitle() {
        return prefs.getString("title_selected_sidebar_state", "all");
    }

    public String getTargetIdInSidebar() {
        // Defaults to "s" rather than "" when no sidebar target id is stored.
        return prefs.getString("target_id_check_in_sidebar_state", "s");
    }

    public void clearSomeDays() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("some_days_state");
        editor.apply();
    }

    public void setGoToDoit(boolean goToDoitState) {
        ViewUtils.putBoolean(prefs, "go_to_doit", goToDoitState);
    }

    public void setRadioButton1(boolean rb1) {
        ViewUtils.putBoolean(prefs, "rb1", rb1);
    }

    public void setRadioButton2(boolean rb2) {
        ViewUtils.putBoolean(prefs, "rb2", rb2);
    }

    public void setRadioButton3(boolean rb3) {
        ViewUtils.putBoolean(prefs, "rb3", rb3);
    }

    public void setRadioButton4(boolean rb4) {
        ViewUtils.putBoolean(prefs, "rb4", rb4);
    }

    public void setRadioButton5(boolean rb5) {
        ViewUtils.putBoolean(prefs, "rb5", rb5);
    }

    public void setRadioButton6(boolean rb6) {
        ViewUtils.putBoolean(prefs, "rb6", rb6);
    }

    public void setBaseFormInfoForStatistics2(boolean baseFormInfoForStatistics2) {
        ViewUtils.putBoolean(prefs, "base_form_info_for_statistics2_state", baseFormInfoForStatistics2);
    }

    public void setBaseFormInfoForStatistics3(boolean baseFormInfoForStatistics3) {
        ViewUtils.putBoolean(prefs, "base_form_info_for_statistics3_state", baseFormInfoForStatistics3);
    }

    public void saveToken(String token) {
        // This same key is read by getToken, isLoggedIn and getAuthorizationHeader and removed by
        // clearToken.
        ViewUtils.putString(prefs, "token", token);
    }

    public void clearToken() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("token");
        editor.apply();
    }

    public String getUserId() {
        // The user_iden key is removed both by clearUserId and by clearUserInfo.
        return prefs.getString("user_iden", "");
    }

    public void saveUserId(String userId) {
        ViewUtils.putString(prefs, "user_iden", userId);
    }

    public void clearUserId() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("user_iden");
        editor.apply();
    }

    public void saveUser(String name, String email, String rating) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_name", name);
        editor.putString("user_email", email);
        // The same e-mail is written under two keys, user_email and user_email2.
        editor.putString("user_email2", email);
        editor.putString("user_rating", rating);
        editor.apply();
    }

    public void saveUserPhoto(String photo) {
        ViewUtils.putString(prefs, "user_photo", photo);
    }

    public void clearUserPhoto() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("user_photo");
        editor.apply();
    }

    public void clearUserInfo() {
        SharedPreferences.Editor editor = prefs.edit();
        // The token and the Google-account keys are not removed here, so isLoggedIn stays true
        // until clearToken runs.
        editor.remove("user_iden");
        editor.remove("user_name");
        editor.remove("user_email");
        editor.remove("user_rating");
        editor.remove("user_photo");
        editor.apply();
    }

    public String getLanguage() {

        // Defaults to "en", which clearSettings restores.
        return prefs.getString("language", "en");
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    // A user counts as logged in while a token is stored.
    public boolean isLoggedIn() {
        // An empty stored token counts as logged out, so saveToken("") has the same effect on this
        // check as clearToken.
        return !getToken().equals("");
    }

    public void setShowBottomSheet(boolean showBottomSheet) {
        ViewUtils.putBoolean(prefs, "bottom_sheet_state", showBottomSheet);
    }

    public void setRefreshAfterEdit(boolean refreshAfterEdit) {
        ViewUtils.putBoolean(prefs, "refresh_after_edit_state", refreshAfterEdit);
    }

    public void setState(int state) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("state", state);
        editor.apply();
    }

    public void setTimerState(int timerState) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("timer_state", timerState);
        editor.apply();
    }

    /**
     * Removes the values an edited target hands to AddTargetActivity, so a new target starts
     * empty.
     */
    public void clearTargetData() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("Targets_Id");
        editor.remove("target_title");
        editor.remove("target_color");
        editor.remove("target_date");
        editor.remove("target_important");
        editor.remove("target_tTime");
        editor.apply();
    }

    public void clearTargets() {
        SharedPreferences.Editor editor = prefs.edit();
        // Removes the target colours, the selected target in Doit and the sidebar, and both draft
        // times.
        editor.remove("color_target_state");
        editor.remove("color_target_in_doit_state");
        editor.remove("title_selected_target_in_doit_state");
        editor.remove("idselected_target_in_doit_state");
        editor.remove("position_selected_target_in_doit_state");
        editor.remove("target_id_check_in_sidebar_state");
        editor.remove("title_selected_sidebar_state");
        editor.remove("target_time_state");
        editor.remove("minimum_time_state");
        editor.apply();
        // clearTargetData runs after this apply with its own editor, so the two groups are applied
        // as two separate edits.
        clearTargetData();
    }

    public void clearTasks() {
        SharedPreferences.Editor editor = prefs.edit();
        // The weekday keys, including "Fri" with its capital, plus the calendar date and year
        // keys. Removing these brings back the today-based defaults of getCalendarTabDate and
        // getYearDateSelected.
        editor.remove("sun");
        editor.remove("mon");
        editor.remove("tue");
        editor.remove("wed");
        editor.remove("thu");
        editor.remove("Fri");
        editor.remove("sat");
        editor.remove("some_days_state");
        editor.remove("date_calendar_tab");
        editor.remove("year_date_selected_state");
        editor.remove("play_PAUSE_After_PlayPositionState");
        editor.remove("selected_date_selected_state");
        editor.apply();
    }

    public void clearMode() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("valid_upgrade_mode_ok_state");
        editor.remove("valid_upgrade_mode_ok2_state");
        editor.apply();
    }

    public void clearSettings() {
        SharedPreferences.Editor editor = prefs.edit();
        // Afterwards the getters fall back to "Light", "en", 16 and "" for bedtime and wake-up,
        // and the six radio-button flags are gone.
        editor.remove("theme_state");
        editor.remove("language");
        editor.remove("font_size_state");
        editor.remove("go_to_bed_state");
        editor.remove("wake_up_state");
        editor.remove("rb1");
        editor.remove("rb2");
        editor.remove("rb3");
        editor.remove("rb4");
        editor.remove("rb5");
        editor.remove("rb6");
        editor.apply();
    }
}
