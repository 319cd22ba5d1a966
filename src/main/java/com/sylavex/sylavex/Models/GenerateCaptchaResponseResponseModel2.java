/*
 * Stores the three strings unchanged; nothing here decodes base64 or checks code.
 */
package com.sylavex.sylavex.Models;

/**
 * A captcha: its id, its PNG image as Base64 and its code.
 */
public class GenerateCaptchaResponseResponseModel2 {
    private String id;
    private String base64;
    private String code;

    public String getId() {
        return id;
    }

    public String getBase64() {
        return base64;
    }

    public String getCode() {
        return code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
