/*
 * Reports its measured size in dp to an optional listener after every measure pass. After any
 * layout request, it posts a runnable that measures and lays itself out again, so the listener
 * sees the result of the new layout.
 */
package com.velnotix.bubu.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

public class MeasuredFrameLayout extends FrameLayout {
  private OnSizeMeasuredListener sizeListener;

  public MeasuredFrameLayout(Context context) {
    super(context);
  }

  /**
   * Returns this so the call can be chained onto construction.
   */
  public MeasuredFrameLayout setSizeListener(OnSizeMeasuredListener callback) {
    this.sizeListener = callback;
    return this;
  }

  @Override
  protected void onMeasure(int wSpec, int hSpec) {
    super.onMeasure(wSpec, hSpec);
    if(sizeListener != null) {
      DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
      // Converts pixels to dp by dividing by density and truncating; for example, 540 px at
      // density 2.0 reports 270.
      sizeListener.onSizeMeasured(this,
        (int)(getMeasuredWidth() / metrics.density),
        (int)(getMeasuredHeight() / metrics.density));
    }
  }

  @Override
  public void requestLayout() {
    super.requestLayout();
    // The posted runnable runs after this request returns. Width is held EXACTLY at the current
    // width, while height is UNSPECIFIED so content height can be measured freely.
    this.post(() -> {
        this.measure(
          MeasureSpec.makeMeasureSpec(this.getWidth(), MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(this.getHeight(), MeasureSpec.UNSPECIFIED)
        );
        // Laying out with the current bounds applies the new measurement to the children without
        // moving this view.
        this.layout(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
    });
  }

  public interface OnSizeMeasuredListener {
    void onSizeMeasured(MeasuredFrameLayout view, int width, int height);
  }
}
