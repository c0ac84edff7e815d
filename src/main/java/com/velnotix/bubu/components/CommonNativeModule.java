package com.velnotix.bubu.components;

import android.util.Log;

/**
 * Reports exceptions that native code caught instead of letting them fail a JavaScript call.
 */
public final class CommonNativeModule {
    private CommonNativeModule() {
    }

    public static void postCatchedException(Throwable throwable) {
        Log.e(CommonNativeModule.class.getSimpleName(), "Caught exception", throwable);
    }
}
