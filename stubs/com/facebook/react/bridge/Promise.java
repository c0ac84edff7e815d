// Stand-in for React Native's Promise (the host is not rebuilt here): how a module method answers JavaScript.
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);

    void reject(String code, String message);

    void reject(Throwable throwable);
}
