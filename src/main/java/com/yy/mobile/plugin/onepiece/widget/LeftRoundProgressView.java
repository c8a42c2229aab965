/*
 * Draws a stroked arc whose sweep is progress/max of a full turn, starting at the top. Stroke
 * width, color, max and progress come from XML attributes, with defaults of 4, white, 100 and 0,
 * and setProgress redraws.
 */
package com.yy.mobile.plugin.onepiece.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.yy.mobile.plugin.onepiece.R;

/**
 * Round countdown: a ring arc from the top, clockwise, covering progress/max of the circle, in
 * the left_round_width and left_round_color of its attributes.
 */
public class LeftRoundProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max;
    private int progress;

    public LeftRoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeftRoundProgressView);
        paint.setStrokeWidth(a.getDimension(R.styleable.LeftRoundProgressView_left_round_width, 4));
        paint.setColor(a.getColor(R.styleable.LeftRoundProgressView_left_round_color, Color.WHITE));
        max = a.getInt(R.styleable.LeftRoundProgressView_left_round_max, 100);
        progress = a.getInt(R.styleable.LeftRoundProgressView_left_round_progress, 0);
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the oval by half the stroke keeps the whole ring inside the view; a 4 px
        // stroke gives a 2 px inset.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees is the top; progress 25 of max 100 sweeps 360*25/100 = 90 degrees clockwise,
        // to the right side.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
