/*
 * View that draws a full base ring, then an arc for the current progress that starts at the top
 * and runs clockwise, and the whole-number percentage in the centre. setProgress clamps the value
 * and invalidates, and onDraw recomputes all geometry from the current size.
 */
package com.drariza.teachersclass.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description：圆环学习进度（0~100），灰色底环上画绿色进度弧，中间显示百分比
 */
public class RoundProgressBar extends View {

    private static final float MAX = 100f;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(Color.parseColor("#2EB6AA"));
        textPaint.setColor(Color.parseColor("#2EB6AA"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(8 * density);
    }

    /**
     * @param progress 学习进度(百分比 0~100)
     */
    public void setProgress(float progress) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // Uses the shorter side and draws from the top-left corner, so in a non-square view the
        // ring sits at the top or left.
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke, so the stroke, which is centred on the oval, stays
        // inside the view.
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // -90 degrees is twelve o'clock; a progress of 25 sweeps 90 degrees, to three o'clock.
        canvas.drawArc(oval, -90, 360 * progress / MAX, false, progressPaint);
        // ascent is negative, so subtracting half of descent + ascent centres the text vertically
        // on size / 2.
        float baseline = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        // The cast truncates, so 99.9 shows as 99%.
        canvas.drawText((int) progress + "%", size / 2, baseline, textPaint);
    }
}
