// Stand-in for React Native's PromiseImpl (the host is not rebuilt here): settles once and records the outcome for whoever reads it.
package com.facebook.react.bridge;

/**
 * React Native's PromiseImpl passes its outcome to JavaScript callbacks; this one takes no
 * callbacks and only keeps the outcome for the getters.
 */
public class PromiseImpl implements Promise {
    private boolean settled;
    private boolean resolved;
    private Object value;
    private String code;
    private String message;

    @Override
    public void resolve(Object value) {
        settle(true, value, null, null);
    }

    @Override
    public void reject(String code, String message) {
        settle(false, null, code, message);
    }

    @Override
    public void reject(Throwable throwable) {
        settle(false, null, null, throwable.getMessage());
    }

    /** The first resolve or reject wins. */
    private void settle(boolean resolved, Object value, String code, String message) {
        if (!settled) {
            settled = true;
            this.resolved = resolved;
            this.value = value;
            this.code = code;
            this.message = message;
        }
    }

    public boolean isSettled() {
        return settled;
    }

    public boolean isResolved() {
        return resolved;
    }

    public Object getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return !settled ? "PromiseImpl{pending}" : resolved ? "PromiseImpl{resolved " + value + "}"
                : "PromiseImpl{rejected " + code + ": " + message + "}";
    }
}
