/*
 * Draws a faint full-circle track with the progress arc on top of it. Both strokes are 4 dp wide.
 * onSizeChanged recomputes the arc bounds and the gradient shader for each new size, and
 * setProgress triggers a redraw.
 */
package com.velnotix.bubu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with a gradient as progress goes from 0 to 100.
 */
public class GradientRoundProgress extends View {
    private static final int[] GRADIENT = {Color.parseColor("#FFD54F"), Color.parseColor("#FF6F00")};

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public GradientRoundProgress(Context context) {
        this(context, null);
    }

    public GradientRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 4 dp to pixels, so on a density of 2.0 both strokes are 8 px wide.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Round caps make each end of the arc stick out half a stroke beyond its sweep.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Progress is not clamped. Canvas draws a full ring for a sweep of 360 degrees or more, so
        // any value from 100 up fills the ring, and a negative value sweeps counter-clockwise.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Insetting by half the stroke keeps the whole stroke inside the view. With an 8 px stroke
        // on a 100 px view, the arc runs from 4 to 96.
        float inset = progressPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, w - inset, h - inset);
        // The sweep gradient starts at angle 0, which is three o'clock, not at the arc's start at
        // -90.
        SweepGradient gradient = new SweepGradient(w / 2f, h / 2f, GRADIENT, null);
        progressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // The sweep is computed in floating point, so progress 25 gives 90 degrees, ending at
        // three o'clock.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, progressPaint);
    }
}
