package unnamed;

import com.dorlavia.hairyball.Preferences;

/**
 * Default colours of the face: eyelids and lips are opaque 230, 230, 230, the one default that the
 * Preferences classes define.
 */
public abstract class Colors {

	public static final int eyelidDefault = Preferences.defaultEyelidColor;
	public static final int lipDefault = Preferences.defaultLipColor;
}
