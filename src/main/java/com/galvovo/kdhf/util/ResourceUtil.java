/*
 * Converts dimension resources to scaled pixels.
 */
package com.galvovo.kdhf.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ResourceUtil {

	/** The dimension in sp, the unit TitleView hands to setTextSize. */
	public static int getDimensionSp(Context context, int dimenRes) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// getDimension gives pixels; dividing by scaledDensity gives sp, e.g. 42px at a
		// scaledDensity of 3.0 gives 14.
		return Math.round(context.getResources().getDimension(dimenRes) / metrics.scaledDensity);
	}
}
