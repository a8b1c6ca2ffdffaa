/*
 * Stand-in for the wheel view of the antistatic.spinnerwheel library, which no registry serves.
 * Only the members the app calls, under the names it calls them: a vertical wheel that draws its
 * adapter's items around the current one, turns when dragged, and tells its change listeners each
 * time the current item changes. Not part of the app.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class AbstractWheel extends View {
	private static final int VISIBLE_ITEMS = 5;

	private final List<OnWheelChangedListener> listeners = new ArrayList<>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float itemHeight;
	private ArrayWheelAdapter<?> adapter;
	private int currentItem;
	private float downY;
	private int downItem;

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		itemHeight = 36 * density;
		paint.setTextSize(16 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		invalidate();
	}

	/** Shows the item at index (kept within the items) and tells the listeners if it changed. */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			invalidate();
			for (OnWheelChangedListener listener : listeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	/** Adds a listener that is told of each change of the current item. */
	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centre = getHeight() / 2f;
		paint.setColor(0xFFEEEEEE);
		canvas.drawRect(0, centre - itemHeight / 2, getWidth(), centre + itemHeight / 2, paint);
		if (adapter == null) {
			return;
		}
		float baseline = -(paint.ascent() + paint.descent()) / 2;
		for (int i = 0; i < adapter.getItemsCount(); i++) {
			float y = centre + (i - currentItem) * itemHeight;
			if (Math.abs(y - centre) <= centre + itemHeight) {
				paint.setColor(i == currentItem ? 0xFF333333 : 0xFF999999);
				canvas.drawText(adapter.getItemText(i).toString(), getWidth() / 2f, y + baseline, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downItem = currentItem;
			return true;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			setCurrentItem(downItem + Math.round((downY - event.getY()) / itemHeight));
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
