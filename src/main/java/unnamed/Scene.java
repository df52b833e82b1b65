package unnamed;

import android.graphics.Color;

import com.dorlavia.android.util.opengl.GLUtilNative;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * What the parts share to draw: a unit circle and calls that fill or outline it in a colour.
 */
public final class Scene {

	static final int SEGMENTS = 32;

	/** The centre, then SEGMENTS + 1 rim points, so the fan closes. */
	private final FloatBuffer circle;

	public Scene() {
		float[] points = new float[(SEGMENTS + 2) * 2];
		for (int i = 0; i <= SEGMENTS; i++) {
			double angle = 2 * Math.PI * i / SEGMENTS;
			points[2 + 2 * i] = (float) Math.cos(angle);
			points[3 + 2 * i] = (float) Math.sin(angle);
		}
		circle = GLUtilNative.toFloatBuffer(points);
	}

	/**
	 * Starts a part in scene units. The camera only moves along z, which clips this flat scene,
	 * so the model view becomes the scale alone.
	 */
	public void begin(GL10 gl, float scale) {
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glLoadIdentity();
		gl.glScalef(scale, scale, 1);
	}

	public static void color(GL10 gl, int color) {
		gl.glColor4f(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f);
	}

	/** Fills the ellipse centred at (x, y) with radii rx and ry. */
	public void ellipse(GL10 gl, float x, float y, float rx, float ry, int color) {
		shape(gl, x, y, rx, ry, color, GL10.GL_TRIANGLE_FAN, 0, SEGMENTS + 2);
	}

	/** Outlines the circle centred at (x, y) with radius r. */
	public void ring(GL10 gl, float x, float y, float r, int color) {
		shape(gl, x, y, r, r, color, GL10.GL_LINE_LOOP, 1, SEGMENTS);
	}

	private void shape(GL10 gl, float x, float y, float rx, float ry, int color, int mode, int first, int count) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(rx, ry, 1);
		color(gl, color);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, circle);
		gl.glDrawArrays(mode, first, count);
		gl.glPopMatrix();
	}
}
