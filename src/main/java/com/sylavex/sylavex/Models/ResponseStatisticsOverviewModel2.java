/*
 * Holds fourteen values, all as plain strings, each behind its own getter and setter that store or
 * return the field with no validation or conversion. Every field is null until its setter runs,
 * and the setters take null or any text. A caller that needs a number must parse the string itself
 * and handle null or non-numeric input. No method reads another field, so fields may be set in any
 * order or left unset.
 */
package com.sylavex.sylavex.Models;

public class ResponseStatisticsOverviewModel2{
    /**
     * Kept as text, so comparing two of these with compareTo is lexicographic: "9" compares
     * greater than "10" because '9' comes after '1'.
     */
    private String greatestStreakDays;

    private String streakDays;

    private String totalCheckTasksCount;

    private String totalDoneCheckTasksCount;

    private String totalDoneTasksCount;

    private String totalTargetedCheckTasksCount;

    private String totalTargetedDoneCheckTasksCount;

    private String totalTargetedDoneTasksCount;

    private String totalTargetedTasksCount;

    /**
     * The lowercase c in count carries into getTotalTargetsObtainedcount and
     * setTotalTargetsObtainedcount, so the bean property is totalTargetsObtainedcount and any
     * name-based mapping must use that exact casing; totalTargetscount below follows the same
     * pattern.
     */
    private String totalTargetsObtainedcount;

    private String totalTargetscount;

    private String totalTasksCount;

    private String usedDoneBIIdealtime;

    private String usedDoneBIMaintime;

    /**
     * Returns the field directly, so the result is null if setGreatestStreakDays was never called.
     */
    public String getGreatestStreakDays() {
        return greatestStreakDays;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field; every setter in this class relies on that.
     */
    public void setGreatestStreakDays(String greatestStreakDays) {
        this.greatestStreakDays = greatestStreakDays;
    }

    public String getStreakDays() {
        return streakDays;
    }

    public void setStreakDays(String streakDays) {
        this.streakDays = streakDays;
    }

    public String getTotalCheckTasksCount() {
        return totalCheckTasksCount;
    }

    public void setTotalCheckTasksCount(String totalCheckTasksCount) {
        this.totalCheckTasksCount = totalCheckTasksCount;
    }

    public String getTotalDoneCheckTasksCount() {
        return totalDoneCheckTasksCount;
    }

    public void setTotalDoneCheckTasksCount(String totalDoneCheckTasksCount) {
        this.totalDoneCheckTasksCount = totalDoneCheckTasksCount;
    }

    public String getTotalDoneTasksCount() {
        return totalDoneTasksCount;
    }

    public void setTotalDoneTasksCount(String totalDoneTasksCount) {
        this.totalDoneTasksCount = totalDoneTasksCount;
    }

    public String getTotalTargetedCheckTasksCount() {
        return totalTargetedCheckTasksCount;
    }

    public void setTotalTargetedCheckTasksCount(String totalTargetedCheckTasksCount) {
        this.totalTargetedCheckTasksCount = totalTargetedCheckTasksCount;
    }

    public String getTotalTargetedDoneCheckTasksCount() {
        return totalTargetedDoneCheckTasksCount;
    }

    public void setTotalTargetedDoneCheckTasksCount(String totalTargetedDoneCheckTasksCount) {
        this.totalTargetedDoneCheckTasksCount = totalTargetedDoneCheckTasksCount;
    }

    public String getTotalTargetedDoneTasksCount() {
        return totalTargetedDoneTasksCount;
    }

    public void setTotalTargetedDoneTasksCount(String totalTargetedDoneTasksCount) {
        this.totalTargetedDoneTasksCount = totalTargetedDoneTasksCount;
    }

    public String getTotalTargetedTasksCount() {
        return totalTargetedTasksCount;
    }

    public void setTotalTargetedTasksCount(String totalTargetedTasksCount) {
        this.totalTargetedTasksCount = totalTargetedTasksCount;
    }

    public String getTotalTargetsObtainedcount() {
        return totalTargetsObtainedcount;
    }

    public void setTotalTargetsObtainedcount(String totalTargetsObtainedcount) {
        this.totalTargetsObtainedcount = totalTargetsObtainedcount;
    }

    public String getTotalTargetscount() {
        return totalTargetscount;
    }

    public void setTotalTargetscount(String totalTargetscount) {
        this.totalTargetscount = totalTargetscount;
    }

    public String getTotalTasksCount() {
        return totalTasksCount;
    }

    public void setTotalTasksCount(String totalTasksCount) {
        this.totalTasksCount = totalTasksCount;
    }

    public String getUsedDoneBIIdealtime() {
        return usedDoneBIIdealtime;
    }

    public void setUsedDoneBIIdealtime(String usedDoneBIIdealtime) {
        this.usedDoneBIIdealtime = usedDoneBIIdealtime;
    }

    public String getUsedDoneBIMaintime() {
        return usedDoneBIMaintime;
    }

    /**
     * A later call replaces the earlier value outright, since nothing here keeps previous values.
     */
    public void setUsedDoneBIMaintime(String usedDoneBIMaintime) {
        this.usedDoneBIMaintime = usedDoneBIMaintime;
    }
}
