/*
 * Holds one account's profile, status counters, verification flags and time-tracking figures as
 * plain mutable fields. Each field is read through a getter and written through a matching setter.
 * No method checks, converts or relates one field to another. The time and percentage figures are
 * kept as strings exactly as they are set, so any arithmetic on them is left to the caller. Fields
 * never set keep Java defaults: null for strings, 0 for ints and floats, and false for booleans.
 */
package com.sylavex.sylavex.Models;

/**
 * With only the implicit no-argument constructor, an instance starts empty and is filled one field
 * at a time, and nothing stops a partly filled object from being read.
 */
public class AccountInfoModel2 {
    private String appVersion;
    /**
     * accountStatus is a bare int with no named constants in this class, so its meaning is not
     * fixed here, and an unset instance reports 0, which cannot be told apart from a status that
     * really is 0.
     */
    private int accountStatus;
    private String registerDate;
    private String accountStatusDate;
    /**
     * starsPoint and stars are floats, so a value such as 4.5 is kept exactly, but a value such as
     * 0.1 is held only approximately in binary floating point.
     */
    private float starsPoint;
    private float stars;
    private String id;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String photo;
    private String username;

    /**
     * The four verification flags are independent booleans: setting one never changes another, and
     * each reads false until it is set.
     */
    private boolean verifiedEmail;
    private boolean verifiedGSchoolar;
    private boolean verifiedLinkedin;
    private boolean verifiedPhone;

    /**
     * These three counters are plain ints with no bounds check, so negative values are stored as
     * given.
     */
    private int accountDeletedNo;
    private int accountBlockedNo;
    private int accountDisabledNo;
    private String mode;
    /**
     * The time fields and their done counterparts are strings, so no unit or format is enforced.
     * Comparing them as numbers needs parsing first, and no done percentage is computed from its
     * done time here.
     */
    private String totalTime;
    private String mainTime;
    private String targetTime;
    private String doneMainTime;
    private String doneTargetTime;
    private String doneTotalTime;
    private String doneMainPercentage;
    private String doneTargetPercentage;
    private String doneTotalPercentage;
    /**
     * btiIsEmpty is read through isBtiIsEmpty and written through setBtiIsEmpty, following the
     * is-prefix getter pattern of the other booleans.
     */
    private boolean btiIsEmpty;

    public String getAppVersion() {
        return appVersion;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getAccountStatusDate() {
        return accountStatusDate;
    }

    public float getStarsPoint() {
        return starsPoint;
    }

    public float getStars() {
        return stars;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUsername() {
        return username;
    }

    public boolean isVerifiedEmail() {
        return verifiedEmail;
    }

    public boolean isVerifiedGSchoolar() {
        return verifiedGSchoolar;
    }

    public boolean isVerifiedLinkedin() {
        return verifiedLinkedin;
    }

    public boolean isVerifiedPhone() {
        return verifiedPhone;
    }

    public int getAccountDeletedNo() {
        return accountDeletedNo;
    }

    public int getAccountBlockedNo() {
        return accountBlockedNo;
    }

    public int getAccountDisabledNo() {
        return accountDisabledNo;
    }

    public String getMode() {
        return mode;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getMainTime() {
        return mainTime;
    }

    public String getTargetTime() {
        return targetTime;
    }

    public String getDoneMainTime() {
        return doneMainTime;
    }

    public String getDoneTargetTime() {
        return doneTargetTime;
    }

    public String getDoneTotalTime() {
        return doneTotalTime;
    }

    public String getDoneMainPercentage() {
        return doneMainPercentage;
    }

    public String getDoneTargetPercentage() {
        return doneTargetPercentage;
    }

    public String getDoneTotalPercentage() {
        return doneTotalPercentage;
    }

    public boolean isBtiIsEmpty() {
        return btiIsEmpty;
    }

    /**
     * Setters assign directly with no validation, so a null string is stored and later returned as
     * null by its getter.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setAccountStatusDate(String accountStatusDate) {
        this.accountStatusDate = accountStatusDate;
    }

    public void setStarsPoint(float starsPoint) {
        this.starsPoint = starsPoint;
    }

    public void setStars(float stars) {
        this.stars = stars;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerifiedEmail(boolean verifiedEmail) {
        this.verifiedEmail = verifiedEmail;
    }

    public void setVerifiedGSchoolar(boolean verifiedGSchoolar) {
        this.verifiedGSchoolar = verifiedGSchoolar;
    }

    public void setVerifiedLinkedin(boolean verifiedLinkedin) {
        this.verifiedLinkedin = verifiedLinkedin;
    }

    public void setVerifiedPhone(boolean verifiedPhone) {
        this.verifiedPhone = verifiedPhone;
    }

    public void setAccountDeletedNo(int accountDeletedNo) {
        this.accountDeletedNo = accountDeletedNo;
    }

    public void setAccountBlockedNo(int accountBlockedNo) {
        this.accountBlockedNo = accountBlockedNo;
    }

    public void setAccountDisabledNo(int accountDisabledNo) {
        this.accountDisabledNo = accountDisabledNo;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setMainTime(String mainTime) {
        this.mainTime = mainTime;
    }

    public void setTargetTime(String targetTime) {
        this.targetTime = targetTime;
    }

    public void setDoneMainTime(String doneMainTime) {
        this.doneMainTime = doneMainTime;
    }

    public void setDoneTargetTime(String doneTargetTime) {
        this.doneTargetTime = doneTargetTime;
    }

    public void setDoneTotalTime(String doneTotalTime) {
        this.doneTotalTime = doneTotalTime;
    }

    public void setDoneMainPercentage(String doneMainPercentage) {
        this.doneMainPercentage = doneMainPercentage;
    }

    public void setDoneTargetPercentage(String doneTargetPercentage) {
        this.doneTargetPercentage = doneTargetPercentage;
    }

    public void setDoneTotalPercentage(String doneTotalPercentage) {
        this.doneTotalPercentage = doneTotalPercentage;
    }

    public void setBtiIsEmpty(boolean btiIsEmpty) {
        this.btiIsEmpty = btiIsEmpty;
    }
}
