package unnamed;

import android.graphics.PointF;

/**
 * Maps a pixel of the GL view to the scene before scaling: x * scaleX + offset.x, and
 * y * scaleY + 1 (the top row is +1).
 */
public final class Projection {

	public final PointF offset = new PointF();
	public float scaleX;
	public float scaleY;
}
