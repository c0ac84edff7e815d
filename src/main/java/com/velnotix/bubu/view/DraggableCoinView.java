/*
 * Lets the coin progress view be dragged. Each move event shifts the view's layout bounds by the
 * finger's offset from the down point, and every touch is consumed while the view is enabled.
 */
package com.velnotix.bubu.view;

import android.content.Context;
import android.view.MotionEvent;

public class DraggableCoinView extends CoinProgressView {
  private float downX;
  private float downY;

  public DraggableCoinView(Context context) {
    super(context);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // The base handling runs first, even for a disabled view, which then reports the event as not
    // consumed.
    super.onTouchEvent(ev);
    if (!isEnabled()) {
      return false;
    }
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // These coordinates are relative to the view. Moving the view by the delta keeps the
        // finger at the same view-relative point, so each later move yields only the new movement.
        downX = ev.getX();
        downY = ev.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        float deltaX = ev.getX() - downX;
        float deltaY = ev.getY() - downY;
        // Moves when either offset is nonzero.
        if (deltaX != 0 || deltaY != 0) {
          layout(
            (int)(getLeft() + deltaX),
            (int)(getTop() + deltaY),
            (int)(getRight() + deltaX),
            (int)(getBottom() + deltaY)
          );
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      // UP and CANCEL clear the pressed state, then fall through to the break.
      case MotionEvent.ACTION_UP:
        setPressed(false);
      default:
        break;
    }

    return true;
  }
}
