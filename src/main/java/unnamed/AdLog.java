package unnamed;

import android.util.Log;
import android.view.Surface;

import com.dorlavia.android.util.ads.Mediation;

/**
 * Ad logging, the mediation source of an adapter, and the remapping of sensor axes to the
 * display's rotation.
 */
public abstract class AdLog {

	public static void log(String tag, String message) {
		Log.i("max-ads", tag + ": " + message);
	}

	/** The network behind a mediation adapter class name; UNKNOWN when no adapter is known. */
	public static Mediation.SOURCE mediationSource(String adapterClassName) {
		if (adapterClassName == null) {
			return Mediation.SOURCE.UNKNOWN;
		}
		return adapterClassName.toLowerCase().contains("facebook") ? Mediation.SOURCE.FACEBOOK : Mediation.SOURCE.GOOGLE;
	}

	/**
	 * Turns the device's x, y and z into the screen's, for a display rotated by rotation (a
	 * Surface.ROTATION_ value).
	 */
	public static void remapForRotation(int rotation, float[] values, float[] out) {
		float x = values[0];
		float y = values[1];
		switch (rotation) {
			case Surface.ROTATION_90:
				out[0] = -y;
				out[1] = x;
				break;
			case Surface.ROTATION_180:
				out[0] = -x;
				out[1] = -y;
				break;
			case Surface.ROTATION_270:
				out[0] = y;
				out[1] = -x;
				break;
			default:
				out[0] = x;
				out[1] = y;
				break;
		}
		out[2] = values[2];
	}
}
