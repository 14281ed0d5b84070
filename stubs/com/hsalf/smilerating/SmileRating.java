// Stand-in for the SmileRating widget (com.hsalf.smilerating), which no registry here serves: a
// small view of five faces, from TERRIBLE to GREAT, that the user taps to choose one.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmileRating extends View {
    public static final int NONE = -1;
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};

    public interface OnSmileySelectionListener {
        void onSmileySelected(int level, boolean reselected);
    }

    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mouth = new Path();
    private final float density;
    private int selected = NONE;
    private OnSmileySelectionListener listener;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (5 * 56 * density), widthMeasureSpec);
        int wanted = (int) (width / 5f + 20 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / 5f;
        float labelSpace = 20 * density;
        float radius = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom() - labelSpace) * 0.4f;
        float cy = getPaddingTop() + radius + 4 * density;
        for (int i = 0; i < 5; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            facePaint.setColor(i == selected ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius, facePaint);
            canvas.drawCircle(cx, cy, radius, linePaint);
            canvas.drawCircle(cx - radius * 0.35f, cy - radius * 0.25f, radius * 0.08f, linePaint);
            canvas.drawCircle(cx + radius * 0.35f, cy - radius * 0.25f, radius * 0.08f, linePaint);
            // The mouth bends from a frown (TERRIBLE) through a straight line (OKAY) to a smile.
            float bend = (i - OKAY) / 2f;
            float my = cy + radius * 0.35f - bend * radius * 0.15f;
            mouth.reset();
            mouth.moveTo(cx - radius * 0.45f, my);
            mouth.quadTo(cx, my + bend * radius * 0.5f, cx + radius * 0.45f, my);
            canvas.drawPath(mouth, linePaint);
            textPaint.setFakeBoldText(i == selected);
            canvas.drawText(NAMES[i], cx, cy + radius + labelSpace - 4 * density, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / 5f;
                int level = (int) Math.floor((event.getX() - getPaddingLeft()) / cell);
                if (cell > 0 && level >= TERRIBLE && level <= GREAT) {
                    boolean reselected = level == selected;
                    selected = level;
                    invalidate();
                    if (listener != null) {
                        listener.onSmileySelected(level, reselected);
                    }
                }
                performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
