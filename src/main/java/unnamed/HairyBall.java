/*
 * Draws the ball as a filled disc with HAIRS line segments around it, whose length and spread
 * follow the animator's intensity. init must run before draw, because init creates the buffer that
 * draw fills again each frame.
 */
package unnamed;

import android.app.Activity;

import com.dorlavia.android.util.opengl.GLUtilNative;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The ball: a disc with hairs around it, which grow and spread apart with the shake's
 * intensity.
 */
public final class HairyBall implements RenderPart {

	static final float RADIUS = 0.62f;
	static final int HAIRS = 48;

	public int color;
	public final ShakeAnimator animator = new ShakeAnimator();
	/**
	 * Each hair takes four floats, root x and y and then tip x and y, so each hair is one GL line.
	 */
	private final float[] hair = new float[HAIRS * 4];
	private FloatBuffer hairBuffer;

	@Override
	public void init(Activity activity, GL10 gl, Scene scene) {
		hairBuffer = GLUtilNative.toFloatBuffer(hair);
	}

	@Override
	public void draw(GL10 gl, Scene scene) {
		scene.begin(gl, Settings.colors.scale);
		scene.ellipse(gl, 0, 0, RADIUS, RADIUS, color);
		float intensity = animator.intensity;
		// An intensity of 0 gives 0.72 and an intensity of 1 gives 0.92, both past the disc's edge
		// at 0.62.
		float length = RADIUS + 0.1f + 0.2f * intensity;
		for (int i = 0; i < HAIRS; i++) {
			double root = 2 * Math.PI * i / HAIRS;
			// Neighbouring hairs lean apart.
			double tip = root + (i % 2 == 0 ? 0.3 : -0.3) * intensity;
			// Roots sit at 0.9 of the radius, inside the disc, so the hairs seem to grow out of
			// it.
			hair[4 * i] = (float) Math.cos(root) * RADIUS * 0.9f;
			hair[4 * i + 1] = (float) Math.sin(root) * RADIUS * 0.9f;
			hair[4 * i + 2] = (float) Math.cos(tip) * length;
			hair[4 * i + 3] = (float) Math.sin(tip) * length;
		}
		// The array is written again each frame, so it is copied into the buffer before each draw.
		GLUtilNative.copyToBuffer(hair, hairBuffer, hair.length);
		Scene.color(gl, color);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, hairBuffer);
		gl.glDrawArrays(GL10.GL_LINES, 0, HAIRS * 2);
	}
}
