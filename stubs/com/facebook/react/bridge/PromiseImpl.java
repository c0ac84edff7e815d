// Stand-in for React Native's PromiseImpl (the host is not rebuilt here): settles once and records the outcome for whoever reads it.
package com.facebook.react.bridge;

import android.util.Log;

/**
 * The first resolve or reject wins; later calls are logged and ignored. reject(Throwable) leaves
 * the code null; the message of a rejection with a throwable is the throwable's message.
 */
public class PromiseImpl implements Promise {
    private static final String TAG = "ReactNativeJS";

    private boolean settled;
    private boolean resolved;
    private Object value;
    private String code;
    private String message;
    private Throwable error;

    public PromiseImpl() {
    }

    @Override
    public synchronized void resolve(Object value) {
        if (ignored("resolve(" + value + ")")) {
            return;
        }
        this.settled = true;
        this.resolved = true;
        this.value = value;
        Log.i(TAG, "Promise resolved: " + value);
    }

    @Override
    public void reject(String code, String message) {
        settleRejected(code, message, null);
    }

    @Override
    public void reject(Throwable throwable) {
        settleRejected(null, throwable == null ? null : throwable.getMessage(), throwable);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        settleRejected(code, throwable == null ? null : throwable.getMessage(), throwable);
    }

    private synchronized void settleRejected(String code, String message, Throwable throwable) {
        if (ignored("reject(" + code + ", " + message + ")")) {
            return;
        }
        this.settled = true;
        this.code = code;
        this.message = message;
        this.error = throwable;
        Log.w(TAG, "Promise rejected: " + (code == null ? "" : code + ": ") + message, throwable);
    }

    private boolean ignored(String call) {
        if (settled) {
            Log.w(TAG, "Promise already settled, ignoring " + call);
        }
        return settled;
    }

    public synchronized boolean isSettled() {
        return settled;
    }

    public synchronized boolean isResolved() {
        return resolved;
    }

    /** The resolved value; null while pending or after a rejection. */
    public synchronized Object getValue() {
        return value;
    }

    /** The rejection code; null while pending, after a resolve, or after reject(Throwable). */
    public synchronized String getCode() {
        return code;
    }

    public synchronized String getMessage() {
        return message;
    }

    public synchronized Throwable getError() {
        return error;
    }

    @Override
    public synchronized String toString() {
        if (!settled) {
            return "PromiseImpl{pending}";
        }
        return resolved ? "PromiseImpl{resolved " + value + "}"
                : "PromiseImpl{rejected " + code + ": " + message + "}";
    }
}
