package com.dorlavia.hairyball;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import unnamed.GameState;
import unnamed.GameSurfaceView;
import unnamed.OrientationSensorListener;

/**
 * The older game screen's ball: the free game's GL view, its eyes following the tilt. Its mouth
 * opens with the sound that a Player plays, and the screen's Player eases it with the game tick.
 */
public class BallView extends GameSurfaceView {

	/** The sensor state of the view on screen; release stops its updates. */
	private static GameState state;

	public BallView(Activity activity, SharedPreferences preferences, Player player) {
		super(activity, preferences, state = listenToTilt(activity));
	}

	private static GameState listenToTilt(Activity activity) {
		GameState tilt = new GameState();
		tilt.activity = activity;
		tilt.acceleration = new float[3];
		tilt.listener = new OrientationSensorListener(tilt);
		SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		tilt.sensorManager = sensorManager;
		sensorManager.registerListener(tilt.listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		return tilt;
	}

	public static void release() {
		state.sensorManager.unregisterListener(state.listener);
		state = null;
	}
}
