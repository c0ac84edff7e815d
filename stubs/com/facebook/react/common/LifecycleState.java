// Stand-in for React Native's LifecycleState (the host is not rebuilt here): the three host states a ReactContext moves through.
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
