package unnamed;

import java.util.Timer;

/**
 * Shared engine state: the timer for ticks and shake decay, the running tick, the projection
 * set by the renderer and the press timer.
 */
public abstract class Engine {

	public static final Timer timer = new Timer(true);
	public static final TaskHolder taskHolder = new TaskHolder();
	public static Projection projection;
	public static final PressState press = new PressState();
}
