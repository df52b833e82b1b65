package unnamed;

import com.dorlavia.android.util.opengl.engine.GLEvent;

/**
 * One finger on the GL view: its pixel position, its last event and the eye it has taken.
 */
public final class TouchPoint {

	public float x;
	public float y;
	public GLEvent event;
	public EyeControl target;
}
