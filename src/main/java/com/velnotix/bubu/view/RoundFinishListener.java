/*
 * Callback run on CoinProgressView's handler thread when progress reaches 100.
 */
package com.velnotix.bubu.view;

/**
 * @description 进度条走满一轮时的回调接口
 */
public interface RoundFinishListener {
  void onRoundFinish();
}
