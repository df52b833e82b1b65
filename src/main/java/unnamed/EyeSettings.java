package unnamed;

/**
 * The eyes as the GL view's touches see them: both eyes, whether a finger holds them, and the
 * scale from scene to GL units.
 */
public class EyeSettings {

	public final EyeControl firstEye = EyeControl.first;
	public final EyeControl secondEye = EyeControl.second;
	public boolean touching;
	public float scale;

	/** Makes the eye look at the scene point (x, y). */
	public static void moveTo(EyeControl eye, float x, float y) {
		eye.targetX = x;
		eye.targetY = y;
	}
}
