/*
 * Stand-in for the vivo ad SDK's load error: a code and a message.
 */
package com.vivo.mobilead.unified.base;

public class VivoAdError {
    public static final int NO_POSITION_ID = 1;

    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + code + ", msg=" + msg + "}";
    }
}
