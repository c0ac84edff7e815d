// Stand-in for the DK ad SDK's obfuscated listener interface c_2: the callbacks of one played ad.
package com.tencent.tmsecure.dksdk.c;

/**
 * Receives the events of an ad played by {@link com.tencent.tmsecure.dksdk.DkAdManager}, all on
 * the main thread. The names are the SDK's obfuscated ones; each method's role is given below.
 */
public interface c_2 {
    /** Played: the ad's video finished playing. */
    void a(String adType);

    /** Download finished: the advertised app's package was downloaded. */
    void a(String pkg, String adType);

    /** Installed: the advertised app was installed. */
    void a(String pkg, String adType, int errorKind);

    /**
     * Closed: the ad was closed; surplus is the number of plays of this ad type left today, msg
     * the task id, taskType the task's type and position the play number.
     */
    void a(String adType, boolean success, int surplus, String msg, String taskType, int position);

    /** Shown: the ad appeared, in the given scene. */
    void b(String adType, String scene);

    /** Load failed: no ad could be played; errorKind tells why. */
    void b(String msg, String adType, int errorKind);

    /** Clicked: the user clicked the ad of the given package. */
    void c(String pkg, String adType);
}
