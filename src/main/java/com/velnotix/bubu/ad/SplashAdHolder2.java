package com.velnotix.bubu.ad;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashAdHolder2 extends AdHolder<TTSplashAd> {
}
