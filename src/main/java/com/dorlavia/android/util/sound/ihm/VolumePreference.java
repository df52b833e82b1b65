/*
 * A click opens a dialog holding a seek bar set to the stored volume. Only OK writes the bar's
 * position back; cancel leaves the stored int unchanged. Player.volume reads that int and divides
 * it by 100.
 */
package com.dorlavia.android.util.sound.ihm;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;
import android.widget.SeekBar;

import unnamed.StringLookup;

/**
 * The playback volume, 0 to 100 (100 by default), stored as the int "sound.volume" and chosen on
 * a bar.
 */
public class VolumePreference extends Preference {

	public VolumePreference(Context context) {
		super(context);
		setKey("sound.volume");
		setTitle(StringLookup.getTitle("sound.volume"));
	}

	@Override
	protected void onClick() {
		final SeekBar bar = new SeekBar(getContext());
		bar.setMax(100);
		// With nothing stored yet, the bar starts at 100, matching Player's default.
		bar.setProgress(getPersistedInt(100));
		new AlertDialog.Builder(getContext())
				.setTitle(getTitle())
				.setView(bar)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> persistInt(bar.getProgress()))
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
