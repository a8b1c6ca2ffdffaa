/* Part of the wheel stand-in (see AbstractWheel): told when a wheel's current item changes. */
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
