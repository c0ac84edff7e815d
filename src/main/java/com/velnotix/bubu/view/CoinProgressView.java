/*
 * Advances a progress bar in random steps and plays a chained coin reward animation.
 * advanceProgress is gated by canAdvance and adds a random percent to progressValue. A
 * single-thread executor shared by all instances then posts one message per percent point, 80 ms
 * apart, to a Handler bound to the creating thread's looper. That handler moves the bar forward
 * and, at 100, marks the round finished and calls the RoundFinishListener. setCoin resets the
 * round and starts four animations in sequence: coin fly-in, text hold, text fade and icon fade.
 * When the last one ends, animating is cleared so progress can resume.
 */
package com.velnotix.bubu.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotix.bubu.R;
import com.velnotix.bubu.util.RandomPercentSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @description 仅显示进度条和金币
 */
public class CoinProgressView extends RelativeLayout {
  private boolean finished = false;
  private boolean animating = false;

  private ImageView coinIcon;
  private GradientRoundProgress progressBar;
  private TextView coinText;
  private RandomPercentSource percentGenerator;
  private RoundFinishListener roundFinishListener;

  private Animation coinInAnimation;
  private Animation textHoldAnimation;
  private Animation textFadeOutAnimation;
  private Animation iconFadeAnimation;

  private Handler progressHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Only messages with what 1002 carry a progress value, which is in arg1; the bar never moves
      // backwards, so a late lower value leaves it unchanged.
      if(msg.what == 1002) {
        if(progressBar == null) {
          return;
        }
        if(progressBar.getProgress() < msg.arg1) {
          progressBar.setProgress(msg.arg1);
        }
        // There is no null check here, so setOnRoundFinish must be called before progress can
        // reach 100.
        if (msg.arg1 >= 100) {
          finished = true;
          roundFinishListener.onRoundFinish();
        }
      }
    }
  };

  /**
   * Because this starts at construction time, the first advance is accepted only once more than
   * 3000 ms have passed since the view was created.
   */
  private long lastAdvanceTime = System.currentTimeMillis();

  private int progressValue;

  private int getRandomPercent() {
    return percentGenerator.nextPercent();
  }

  /**
   * Static, so runs from every instance queue one after another on the same worker thread.
   */
  private static ExecutorService executor = null;

  public CoinProgressView(Context context) {
    super(context);
    init(context);
  }

  public void init(Context context) {
    if (executor == null) {
      executor = Executors.newSingleThreadExecutor();
    }

    percentGenerator = new RandomPercentSource();
    LayoutInflater.from(context)
      .inflate(R.layout.coin_progress, this, true);
    progressBar = findViewById(R.id.gradient_progress);
    coinIcon = findViewById(R.id.coin_icon);
    coinText = findViewById(R.id.coin_text_2);
  }

  public boolean canAdvance() {
    // A call 3000 ms or less after the last accepted advance returns false; so does any call while
    // the round is finished or the animation is playing.
    if(System.currentTimeMillis() - lastAdvanceTime <= 3000) {
      return false;
    }
    return !finished && !animating && progressValue < 100;
  }

  public void advanceProgress() {
    if(!canAdvance()) {
      return;
    }
    final int startProgress = progressValue;
    // For example, 90 plus a random 15 gives 105, which is clamped to 100. The worker then sends
    // 90 through 100, which is eleven messages over about 880 ms.
    progressValue += getRandomPercent();
    progressValue = progressValue >= 100 ? 100 : progressValue;
    lastAdvanceTime = System.currentTimeMillis();

    executor.execute(new Runnable() {
      Message message = null;
      @Override
      public void run() {
        // startProgress is fixed when advanceProgress runs, but progressValue is read again on
        // every loop pass, so a reset before the loop ends shortens the run.
        for(int i = startProgress; i <= progressValue; i++) {
          message = new Message();
          message.what = 1002;
          message.arg1 = i;
          progressHandler.sendMessage(message);

          try {
            Thread.sleep(80);
          } catch (InterruptedException e) {
          }
        }
      }
    });
  }

  public void prepareAnimations() {
    // Guarded so the four animations are loaded and linked only once per view.
    if(coinInAnimation != null) {
      return;
    }

    coinInAnimation =
      AnimationUtils.loadAnimation(getContext(), R.anim.fly_coin);
    coinInAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        coinText.setVisibility(View.VISIBLE);
        coinText.startAnimation(textHoldAnimation);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    textHoldAnimation =
      AnimationUtils.loadAnimation(getContext(), R.anim.coin_text_hold);
    textHoldAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Holds the text for one extra second after the hold animation before fading it.
        textFadeOutAnimation.setStartOffset(1000);
        coinText.startAnimation(textFadeOutAnimation);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    textFadeOutAnimation =
      AnimationUtils.loadAnimation(getContext(), R.anim.coin_text_fade_out);
    textFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        coinText.setText(" ");
        coinIcon.startAnimation(iconFadeAnimation);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    iconFadeAnimation =
      AnimationUtils.loadAnimation(getContext(), R.anim.coin_icon_fade_out);
    iconFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Clearing this is what lets canAdvance accept the next advance.
        animating = false;
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  public void reset() {
    // The text stays hidden until the fly-in animation ends and makes it visible.
    coinText.setVisibility(GONE);
    progressBar.setProgress(0);
    progressValue = 0;

    // reset leaves finished as it is; only setCoin clears it.
    percentGenerator.reset();
  }

  public void setCoin(int coin) {
    finished = false;
    // animating is set before reset and the animation start, so canAdvance stays false from here
    // until the icon fade ends.
    animating = true;
    coinText.setText("+" + coin);
    prepareAnimations();
    reset();
    animating = true;
    coinIcon.startAnimation(coinInAnimation);
  }

  public void setOnRoundFinish(RoundFinishListener listener) {
    roundFinishListener = listener;
  }
}
