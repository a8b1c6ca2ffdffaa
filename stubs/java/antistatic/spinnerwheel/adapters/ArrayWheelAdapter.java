/* Part of the wheel stand-in (see AbstractWheel): a wheel's items, from a list, each shown as its text. */
package antistatic.spinnerwheel.adapters;

import android.content.Context;

import java.util.List;

public class ArrayWheelAdapter<T> {
	private final List<T> items;

	public ArrayWheelAdapter(Context context, List<T> items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.size();
	}

	public CharSequence getItemText(int index) {
		return String.valueOf(items.get(index));
	}
}
