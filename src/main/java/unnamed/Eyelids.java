package unnamed;

import javax.microedition.khronos.opengles.GL10;

/**
 * The upper lids: a thin cap over an open eye that grows down over a pressed one, and the eye's
 * rim in the background colour.
 */
public final class Eyelids implements RenderPart {

	public int color;
	public int backgroundColor;
	public float scale;

	@Override
	public void draw(GL10 gl, Scene scene) {
		scene.begin(gl, scale);
		float r = EyeControl.RADIUS;
		for (EyeControl eye : new EyeControl[] { EyeControl.first, EyeControl.second }) {
			// A quarter of the lid's way per frame.
			eye.lid = eye.pressed ? Math.min(1, eye.lid + 0.25f) : Math.max(0, eye.lid - 0.25f);
			float height = r * (0.2f + 0.8f * eye.lid);
			scene.ellipse(gl, eye.homeX, EyeControl.HOME_Y + r - height, r, height, color);
			scene.ring(gl, eye.homeX, EyeControl.HOME_Y, r, backgroundColor);
		}
	}
}
