package unnamed;

import android.graphics.RectF;

/**
 * One eye, in scene units: its home point (homeX, HOME_Y), the point its pupil looks at, the
 * bounds a finger presses it in, and how far its lid is closed.
 */
public final class EyeControl {

	public static final float HOME_Y = 0.32f;
	public static final float RADIUS = 0.17f;

	public static final EyeControl first = new EyeControl(-0.25f);
	public static final EyeControl second = new EyeControl(0.25f);

	public final float homeX;
	public final RectF bounds;
	public float targetX;
	public float targetY = HOME_Y;
	public boolean pressed;
	/** 0 open to 1 closed. */
	public float lid;

	private EyeControl(float homeX) {
		this.homeX = homeX;
		this.targetX = homeX;
		this.bounds = new RectF(homeX - RADIUS, HOME_Y - RADIUS, homeX + RADIUS, HOME_Y + RADIUS);
	}

	/** The lid follows pressed frame by frame when animate is true, else at once. */
	public void setPressed(boolean pressed, boolean animate) {
		this.pressed = pressed;
		if (!animate) {
			lid = pressed ? 1 : 0;
		}
	}
}
