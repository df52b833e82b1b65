package com.dorlavia.hairyball;

import android.app.Activity;
import android.preference.PreferenceManager;

import unnamed.Playback;

/**
 * The older game screen's sound: the free version's Playback, at the volume stored by the older
 * Preferences ("sound.volume", 0 to 100).
 */
public class Player extends Playback {

	public Player(Activity activity) {
		super(activity, null);
	}

	@Override
	protected float volume() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("sound.volume", 100) / 100f;
	}
}
