/*
 * Draws a check mark as two rounded bars on a canvas rotated 45 degrees about the view centre.
 * shortStrokeLength and longStrokeLength set how much of each bar is drawn. Both start at full
 * length; startTickAnimation zeroes them, redraws, and starts a TickAnimation that lasts 750 ms
 * after a 100 ms delay. reversed chooses whether the short bar grows from the left edge or ends at
 * a fixed right edge.
 */
package com.galvovo.sdk.component.ui.dailog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.galvovo.kdhf.R;

/**
 * A view that display tick icon with an animation effect when display.
 */
public class SuccessTickView extends View {
    // must be initialised before the dp() based fields below
    private float density = -1;

    /**
     * Field initialisers run in order after the View constructor, so dp() here can already read
     * resources; at density 2, strokeWidth is 2 * 3 + 0.5 = 6.5 px.
     */
    private final float strokeRadius = dp(1.2f);
    private final float strokeWidth = dp(3f);
    final float leftOffset = dp(15f);
    final float topOffset = dp(25f);
    final float innerGap = dp(3.3f);
    final float bottomOffset = topOffset + dp(6.7f);

    float shortStrokeLength, longStrokeLength;

    private Paint paint;
    boolean reversed;
    float centerX;

    public float dp(float value) {
        // Density is read on first use and cached; the added 0.5 stays in the float result rather
        // than being rounded away.
        if (density == -1) {
            density = getResources().getDisplayMetrics().density;
        }
        return density * value + 0.5f;
    }

    public SuccessTickView(Context context) {
        super(context);
        initPaint();
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.success_stroke_color));

        // The initial lengths equal the offsets, so a complete tick shows before any animation.
        shortStrokeLength = leftOffset;
        longStrokeLength = topOffset;
        reversed = false;
    }

    public void startTickAnimation() {
        shortStrokeLength = 0;
        longStrokeLength = 0;
        invalidate();
        Animation animation = new TickAnimation(this);
        animation.setDuration(750);
        animation.setStartOffset(100);
        startAnimation(animation);

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();

        canvas.rotate(45f, measuredWidth / 2, measuredHeight / 2);

        int newWidthSize = (int) (measuredWidth / 1.2);
        int newHeightSize = (int) (measuredHeight / 1.4);

        // At density 1 (strokeWidth 3.5, leftOffset 15.5) and width 100, newWidthSize is 83 and
        // centerX is (83 + 15.5) / 2 + 3.5 - 1 = 51.75, the same x where the unreversed short bar
        // ends.
        centerX = (newWidthSize + leftOffset) / 2.0f + strokeWidth - 1;
        RectF oval;
        if (reversed) {
            oval = new RectF();
            oval.left = 0;
            oval.right = oval.left + shortStrokeLength;
            oval.top = (newHeightSize + topOffset) / 2.0f;
            oval.bottom = oval.top + strokeWidth;
        } else {
            oval = new RectF();
            oval.right = (newWidthSize + leftOffset) / 2.0f + strokeWidth - 1;
            oval.left = oval.right - shortStrokeLength;
            oval.top = (newHeightSize + topOffset) / 2.0f;
            oval.bottom = oval.top + strokeWidth;
        }
        canvas.drawRoundRect(oval, strokeRadius, strokeRadius, paint);

        oval = new RectF();
        // The long bar is a strokeWidth-wide column whose bottom sits just below the short bar's
        // top and which grows upward by longStrokeLength; after the 45 degree rotation the two
        // bars form the tick.
        oval.bottom = (newHeightSize + topOffset) / 2.0f + strokeWidth - 1;
        oval.left = (newWidthSize + leftOffset) / 2.0f;
        oval.right = oval.left + strokeWidth;
        oval.top = oval.bottom - longStrokeLength;
        canvas.drawRoundRect(oval, strokeRadius, strokeRadius, paint);
    }

}
