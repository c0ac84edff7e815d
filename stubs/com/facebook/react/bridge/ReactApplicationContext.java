// Stand-in for React Native's ReactApplicationContext (the host is not rebuilt here): the one ReactContext of the React instance, over the application context.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
