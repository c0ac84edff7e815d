// Stand-in for the Tencent GDT ad SDK's AdError: an error code and message handed to failure callbacks.
package com.qq.e.comm.util;

/**
 * An ad error. The stand-in reports only {@link #ERROR_INVALID_PARAM}, with a message naming the
 * bad parameter.
 */
public class AdError {
    /** Code for a bad request parameter: an empty position id, or invalid views to bind to. */
    public static final int ERROR_INVALID_PARAM = 4001;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "AdError{" + errorCode + ", " + errorMsg + "}";
    }
}
