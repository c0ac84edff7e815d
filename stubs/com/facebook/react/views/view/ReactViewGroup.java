// Stand-in for React Native's ReactViewGroup (the host is not rebuilt here): React's plain container view.
package com.facebook.react.views.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class ReactViewGroup extends ViewGroup {

    public ReactViewGroup(Context context) {
        super(context);
    }

    /** Does nothing: React lays out the children itself. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /** Takes the touch, as React's view does, so the touched view keeps the whole gesture. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
