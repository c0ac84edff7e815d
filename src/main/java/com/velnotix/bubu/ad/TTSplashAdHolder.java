/*
 * Holds one loaded TT splash ad under an AdManager id.
 */
package com.velnotix.bubu.ad;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TTSplashAdHolder extends AdHolder<TTSplashAd> {
}
