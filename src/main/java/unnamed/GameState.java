package unnamed;

import android.app.Activity;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Sensor state shared by the game screen, its sensor listener, GL view and renderer. The listener
 * writes acceleration while holding this object's monitor.
 */
public class GameState {

	public Activity activity;
	/** The screen's x, y and z acceleration, in m/s². */
	public float[] acceleration;
	public SensorEventListener listener;
	public SensorManager sensorManager;

	/** A copy taken under the lock, so a reader never sees half an update. */
	public synchronized float[] getAcceleration() {
		return acceleration.clone();
	}
}
