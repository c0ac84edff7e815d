/*
 * Holds one loaded TT reward video ad under an AdManager id.
 */
package com.velnotix.bubu.ad;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideoAdHolder extends AdHolder<TTRewardVideoAd> {
}
