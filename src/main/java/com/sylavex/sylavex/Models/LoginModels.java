/*
 * Four strings, all null until set. captchaId and captchaCode travel as a pair alongside the
 * credentials; nothing here checks that both are present.
 */
package com.sylavex.sylavex.Models;

/**
 * Request body of a login.
 */
public class LoginModels {
    private String username;
    private String password;
    private String captchaId;
    private String captchaCode;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }
}
