package garvolia.com.view;

/**
 * Receives the picked color as an Android ARGB color int.
 */
public interface ColorPickerDialog$OnColorChangedListener {
	void onColorChanged(int color);
}
