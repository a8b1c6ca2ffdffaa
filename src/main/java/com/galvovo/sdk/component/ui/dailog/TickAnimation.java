/*
 * An Animation that, for each time step t from 0 to 1, writes stroke lengths and the reversed flag
 * into its SuccessTickView. It then invalidates the view, which redraws from those fields.
 */
package com.galvovo.sdk.component.ui.dailog;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Draws the tick of a SuccessTickView: in the first half the short stroke sweeps in from the left
 * up to the corner; in the second half it draws back to its full length while the long stroke
 * grows past its full length and settles on it.
 */
class TickAnimation extends Animation {
    final SuccessTickView view;

    TickAnimation(SuccessTickView view) {
        this.view = view;
    }

    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        if (t < 0.5f) {
            view.reversed = true;
            // At t=0.25 the short stroke is half of centerX, and it nears centerX as t nears 0.5.
            view.shortStrokeLength = view.centerX * t * 2;
            view.longStrokeLength = 0;
        } else {
            // p maps the second half onto 0..1, so t=0.75 gives p=0.5.
            float p = (t - 0.5f) * 2;
            view.reversed = false;
            // Moves linearly from centerX at p=0 to leftOffset at p=1.
            view.shortStrokeLength = view.centerX + (view.leftOffset - view.centerX) * p;
            if (p < 0.7f) {
                // The long stroke reaches bottomOffset at p=0.7, then moves linearly to topOffset
                // at p=1. For example, p=0.35 gives half of bottomOffset.
                view.longStrokeLength = view.bottomOffset * p / 0.7f;
            } else {
                view.longStrokeLength = view.bottomOffset
                        + (view.topOffset - view.bottomOffset) * (p - 0.7f) / 0.3f;
            }
        }
        view.invalidate();
    }
}
