// Stand-in for React Native's bridge traffic (the host is not rebuilt here): the record of one call made to a JavaScript module.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JSCall {
    /** Simple name of the JavaScriptModule interface, e.g. RCTDeviceEventEmitter. */
    public final String module;
    public final String method;
    /** The arguments as JavaScript received them (unmodifiable). */
    public final List<Object> args;

    public JSCall(String module, String method, List<Object> args) {
        this.module = module;
        this.method = method;
        this.args = Collections.unmodifiableList(new ArrayList<>(args));
    }

    /** For example {@code RCTDeviceEventEmitter.emit(video_ad_show, ad1)}. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(module).append('.').append(method).append('(');
        for (int i = 0; i < args.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(args.get(i));
        }
        return sb.append(')').toString();
    }
}
