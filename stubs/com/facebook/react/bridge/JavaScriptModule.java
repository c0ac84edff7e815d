// Stand-in for React Native's JavaScriptModule (the host is not rebuilt here): marks interfaces whose calls go to JavaScript.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
