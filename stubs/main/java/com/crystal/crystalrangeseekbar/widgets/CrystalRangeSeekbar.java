// Stand-in for the CrystalRangeSeekbar library (com.crystal.crystalrangeseekbar): a small
// replacement written from the app's callers — a bar with two draggable thumbs selecting a range.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {
    private static final int NONE = 0, MIN = 1, MAX = 2;

    private float minValue = 0f, maxValue = 100f, minStartValue = 0f, maxStartValue = 100f;
    private float steps = 0f, gap = 0f;
    private float selectedMin = 0f, selectedMax = 100f;
    private int pressed = NONE;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View here: the library's own XML attributes, such as min_value,
     * max_value or bar_color, are not read, so every setting comes from the setters and the
     * colours stay fixed in onDraw.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public float getMinValue() { return minValue; }
    /**
     * The library's setters return the seekbar, so calls can be chained before apply(), whereas
     * these return nothing.
     */
    public void setMinValue(float value) { minValue = value; }
    public float getMaxValue() { return maxValue; }
    public void setMaxValue(float value) { maxValue = value; }
    public float getMinStartValue() { return minStartValue; }
    public void setMinStartValue(float value) { minStartValue = value; }
    public float getMaxStartValue() { return maxStartValue; }
    public void setMaxStartValue(float value) { maxStartValue = value; }
    public float getSteps() { return steps; }
    public void setSteps(float value) { steps = value; }
    public float getGap() { return gap; }
    public void setGap(float value) { gap = value; }

    /** Takes the settings: the start values, kept inside the range and apart by the gap, become the selection. */
    public void apply() {
        selectedMin = clamp(minStartValue, minValue, maxValue);
        selectedMax = clamp(maxStartValue, Math.min(selectedMin + gap, maxValue), maxValue);
        invalidate();
    }

    public Number getSelectedMinValue() { return selectedMin; }
    public Number getSelectedMaxValue() { return selectedMax; }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        // The library calls a new listener at once with the current selection, whereas this stub
        // only stores it, so the listener first hears of values when a thumb moves.
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalListener = listener;
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(v, hi));
    }

    private float barLeft() { return getPaddingLeft() + radius; }
    private float barWidth() { return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius); }

    private float toX(float value) {
        float range = maxValue - minValue;
        return barLeft() + (range <= 0 ? 0 : (value - minValue) / range * barWidth());
    }

    private float toValue(float x) {
        float v = minValue + clamp((x - barLeft()) / barWidth(), 0f, 1f) * (maxValue - minValue);
        if (steps > 0) v = minValue + Math.round((v - minValue) / steps) * steps;
        return v;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = radius / 4;
        float x1 = toX(selectedMin), x2 = toX(selectedMax);
        paint.setColor(0xFFCCCCCC);
        canvas.drawRect(barLeft(), cy - half, barLeft() + barWidth(), cy + half, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawRect(x1, cy - half, x2, cy + half, paint);
        canvas.drawCircle(x1, cy, radius, paint);
        canvas.drawCircle(x2, cy, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float d1 = Math.abs(x - toX(selectedMin)), d2 = Math.abs(x - toX(selectedMax));
                // On a tie (thumbs on top of each other) the side of the touch decides.
                pressed = d1 < d2 || (d1 == d2 && x < toX(selectedMin)) ? MIN : MAX;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                move(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressed == NONE) return false;
                move(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressed == NONE) return false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) move(x);
                pressed = NONE;
                if (finalListener != null) finalListener.finalValue(selectedMin, selectedMax);
                return true;
        }
        return false;
    }

    /** Moves the pressed thumb to x, never past the other thumb less the gap. */
    private void move(float x) {
        float v = toValue(x);
        if (pressed == MIN) selectedMin = Math.max(minValue, Math.min(v, selectedMax - gap));
        else selectedMax = Math.min(maxValue, Math.max(v, selectedMin + gap));
        invalidate();
        if (changeListener != null) changeListener.valueChanged(selectedMin, selectedMax);
    }
}
