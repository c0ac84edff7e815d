// Stand-in for the DK ad SDK's obfuscated listener interface c_2: the callbacks of one played ad.
package com.tencent.tmsecure.dksdk.c;

public interface c_2 {
    void a(String adType); // played

    void a(String pkg, String adType); // download finished

    void a(String pkg, String adType, int errorKind); // installed

    void a(String adType, boolean success, int surplus, String msg, String taskType, int position); // closed

    void b(String adType, String scene); // shown

    void b(String msg, String adType, int errorKind); // load failed

    void c(String pkg, String adType); // clicked
}
