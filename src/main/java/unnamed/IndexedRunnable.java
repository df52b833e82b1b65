package unnamed;

/**
 * A task queued by a SerialExecutor (kind 11, the only kind): runs the task, then lets the executor
 * start the next one, even if the task threw.
 */
public final class IndexedRunnable implements Runnable {

	public final SerialExecutor executor;
	public final Runnable task;
	public final int kind;

	public IndexedRunnable(SerialExecutor executor, Runnable task, int kind) {
		this.executor = executor;
		this.task = task;
		this.kind = kind;
	}

	@Override
	public void run() {
		try {
			task.run();
		} finally {
			executor.scheduleNext();
		}
	}
}
