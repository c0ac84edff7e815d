// Stand-in for React Native's ViewGroupManager (the host is not rebuilt here): a view manager whose views hold React children.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T, Object> {
}
