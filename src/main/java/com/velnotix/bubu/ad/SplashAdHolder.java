/*
 * Holds one loaded Tencent splash ad under an AdManager id.
 */
package com.velnotix.bubu.ad;

import com.qq.e.ads.splash.SplashAD;

public class SplashAdHolder extends AdHolder<SplashAD> {
}
