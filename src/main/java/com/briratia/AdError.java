/*
 * Carries the text of a failed load to IAdListener.onAdError.
 */
package com.briratia;

public class AdError {

    private String msg;

    AdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
