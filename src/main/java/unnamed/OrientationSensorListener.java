/*
 * Sensor listener that copies each reading into state.acceleration, remapped by
 * AdLog.remapForRotation for the display's current rotation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.WindowManager;

public final class OrientationSensorListener implements SensorEventListener {

    public final GameState state;

    public OrientationSensorListener(GameState gameState) {
        this.state = gameState;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Locks the shared GameState, so a reading is written as one unit with respect to other
        // code locking the same object.
        synchronized (state) {
            // Null events and null value arrays are ignored.
            if (sensorEvent != null && sensorEvent.values != null) {
                Activity activity = state.activity;
                // If the rotation cannot be read, the exception is printed and rotation 0 is used.
                int rotation = 0;
                try {
                    rotation = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AdLog.remapForRotation(rotation, sensorEvent.values, state.acceleration);
            }
        }
    }
}
