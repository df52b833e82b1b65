package unnamed;

import java.util.TimerTask;

/**
 * The task scheduled by the last resume, so pause can cancel it.
 */
public final class TaskHolder {

	public TimerTask task;
}
