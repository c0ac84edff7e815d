// Stand-in for React Native's SimpleViewManager (the host is not rebuilt here): a view manager for views without React children.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T, Object> {
}
