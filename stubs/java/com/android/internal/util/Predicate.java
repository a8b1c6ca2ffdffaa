/*
 * Stand-in for the hidden framework interface com.android.internal.util.Predicate, which Fresco 0.x
 * uses and Robolectric's android-all 15 no longer ships. Not part of the app.
 */
package com.android.internal.util;

public interface Predicate<T> {
	boolean apply(T t);
}
