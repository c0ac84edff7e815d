// Stand-in for the ByteDance (TT) ad SDK's TTAppDownloadListener: the callback type for app-download progress (the stand-in never downloads).
package com.bytedance.sdk.openadsdk;

/**
 * Receives the progress of an app download started from an ad. Nothing in the stand-in calls
 * it, since its ads start no downloads.
 */
public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
