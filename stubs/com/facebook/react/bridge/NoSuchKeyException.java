// Stand-in for React Native's NoSuchKeyException (the host is not rebuilt here): thrown when a map getter is asked for a missing key.
package com.facebook.react.bridge;

public class NoSuchKeyException extends RuntimeException {

    public NoSuchKeyException(String message) {
        super(message);
    }
}
