package unnamed;

import android.graphics.Color;

import javax.microedition.khronos.opengles.GL10;

/**
 * The eyes as drawn: white discs with pupils that look toward each eye's target, no further
 * than the eye's rim.
 */
public final class Eyes extends EyeSettings implements RenderPart {

	static final float PUPIL = 0.07f;
	/** Farthest the pupil's centre moves from the eye's centre. */
	static final float REACH = EyeControl.RADIUS - PUPIL;

	public final EyeControl left = firstEye;
	public final EyeControl right = secondEye;
	public int color;

	/** Aims the pupil along angle (0 is up, clockwise), distance being the tilt's strength. */
	public static void aim(EyeControl eye, double angle, double distance) {
		eye.targetX = eye.homeX + (float) (Math.sin(angle) * distance * REACH);
		eye.targetY = EyeControl.HOME_Y + (float) (Math.cos(angle) * distance * REACH);
	}

	@Override
	public void draw(GL10 gl, Scene scene) {
		scene.begin(gl, scale);
		for (EyeControl eye : new EyeControl[] { left, right }) {
			float dx = eye.targetX - eye.homeX;
			float dy = eye.targetY - EyeControl.HOME_Y;
			float length = (float) Math.sqrt(dx * dx + dy * dy);
			float reach = length > REACH ? REACH / length : 1;
			scene.ellipse(gl, eye.homeX, EyeControl.HOME_Y, EyeControl.RADIUS, EyeControl.RADIUS, color);
			scene.ellipse(gl, eye.homeX + dx * reach, EyeControl.HOME_Y + dy * reach, PUPIL, PUPIL, Color.BLACK);
		}
	}
}
