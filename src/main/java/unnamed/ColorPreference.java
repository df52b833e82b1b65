/*
 * Keeps one colour as a persisted int under the preference key, and falls back to the
 * constructor's default until something is stored. Attaching to the hierarchy and confirming the
 * picker both redraw the icon swatch through showColor. The picker splits the stored colour into
 * three 0–255 bars and previews their mix on its background.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A colour entry: its icon shows the colour stored under its key, and a click opens a picker of
 * red, green and blue bars whose OK stores the new colour.
 */
public class ColorPreference extends Preference {

	private final int defaultColor;

	public ColorPreference(Context context, String key, int defaultColor) {
		super(context);
		this.defaultColor = defaultColor;
		setKey(key);
		setTitle(StringLookup.getTitle(key));
	}

	public int getColor() {
		return getPersistedInt(defaultColor);
	}

	@Override
	protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
		super.onAttachedToHierarchy(preferenceManager);
		showColor(getColor());
	}

	private void showColor(int color) {
		GradientDrawable swatch = new GradientDrawable();
		swatch.setColor(color);
		swatch.setStroke(DensityUtil.dp(1), Color.GRAY);
		swatch.setSize(DensityUtil.dp(32), DensityUtil.dp(32));
		setIcon(swatch);
	}

	@Override
	protected void onClick() {
		final LinearLayout panel = new LinearLayout(getContext());
		panel.setOrientation(LinearLayout.VERTICAL);
		// The array is shared with the preview listener, which reads all three bars on every
		// change.
		final SeekBar[] bars = new SeekBar[3];
		// The panel's background previews the colour while the bars move.
		SeekBar.OnSeekBarChangeListener preview = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				panel.setBackgroundColor(pickedColor(bars));
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
			}
		};
		int color = getColor();
		for (int i = 0; i < 3; i++) {
			bars[i] = new SeekBar(getContext());
			bars[i].setMax(255);
			// Shifts of 16, 8 and 0 pick red, green and blue. For example, 0xFF3366CC gives 51,
			// 102 and 204, and the alpha byte is dropped.
			bars[i].setProgress((color >> (16 - 8 * i)) & 0xff);
			bars[i].setOnSeekBarChangeListener(preview);
			panel.addView(bars[i]);
		}
		// The listener is attached after setProgress, so the first preview has to be set here.
		panel.setBackgroundColor(color);
		new AlertDialog.Builder(getContext())
				.setTitle(getTitle())
				.setView(panel)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					int picked = pickedColor(bars);
					persistInt(picked);
					showColor(picked);
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	private static int pickedColor(SeekBar[] bars) {
		// Color.rgb sets alpha to 255, so a stored alpha is lost once OK persists the result.
		return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
	}
}
