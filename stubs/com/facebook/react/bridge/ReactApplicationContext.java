// Stand-in for React Native's ReactApplicationContext (the host is not rebuilt here): the one ReactContext of the React instance, over the application context.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {

    /** Wraps the given context's application context (the context itself if it has none). */
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
