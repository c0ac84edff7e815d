// Stand-in for React Native's bridge traffic (the host is not rebuilt here): the record of one call made to a JavaScript module.
package com.facebook.react.bridge;

import java.util.List;
import java.util.stream.Collectors;

public class JSCall {
    public final String module;
    public final String method;
    public final List<Object> args;

    public JSCall(String module, String method, List<Object> args) {
        this.module = module;
        this.method = method;
        this.args = args;
    }

    /** For example {@code RCTDeviceEventEmitter.emit(video_ad_show, ad1)}. */
    @Override
    public String toString() {
        return args.stream().map(String::valueOf)
                .collect(Collectors.joining(", ", module + "." + method + "(", ")"));
    }
}
