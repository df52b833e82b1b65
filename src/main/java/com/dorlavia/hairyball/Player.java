package com.dorlavia.hairyball;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import unnamed.Engine;
import unnamed.Playback;
import unnamed.TickTask;

/**
 * The older game screen's sound: the free version's Playback, at the volume stored by the older
 * Preferences ("sound.volume", 0 to 100). From start to stop, while the screen shows, the game
 * tick eases the mouth, as MainActivity's resume and pause schedule and cancel it.
 */
public class Player extends Playback {

	private TickTask tick;

	public Player(Activity activity) {
		this(activity, null);
	}

	/** The player of the control bar's play button, which shows play or stop. */
	public Player(Activity activity, ImageView playButton) {
		super(activity, playButton);
	}

	@Override
	protected float volume() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("sound.volume", 100) / 100f;
	}

	/** Runs the tick at once, then every 100 ms; a tick already running is replaced. */
	public void start() {
		if (tick != null) {
			tick.cancel();
		}
		tick = new TickTask(Engine.taskHolder, 2);
		Engine.timer.schedule(tick, 0, 100);
	}

	/** Cancels the tick and stops the sound. */
	@Override
	public void stop() {
		if (tick != null) {
			tick.cancel();
		}
		super.stop();
	}
}
