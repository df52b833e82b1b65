/*
 * Runs tasks on pool one at a time in submission order. execute queues each task wrapped in an
 * IndexedRunnable and starts one only when active is null. scheduleNext takes the next task under
 * lock, records it in active and hands it to pool, leaving active null once the queue is empty.
 * Another task starts only when scheduleNext is called again after the current one.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
	// Dependencies
	public final ExecutorService pool;
	// Internals
	public final ArrayDeque<Runnable> queue;
	public final Object lock;
	public volatile Runnable active;

	public SerialExecutor(ExecutorService service) {
		this.pool = service;
		this.queue = new ArrayDeque<>();
		this.lock = new Object();
	}

	public final boolean hasPending() {
		synchronized(this.lock) {
			return !this.queue.isEmpty();
		}
	}

	public final void scheduleNext() {
		synchronized (this.lock) {
			this.active = this.queue.poll();
			if (this.active != null) {
				this.pool.execute(this.active);
			}
		}
	}

	@Override
	public final void execute(Runnable runnable) {
		synchronized (this.lock) {
			this.queue.add(new IndexedRunnable(this, runnable, 11));
			if (this.active == null) {
				scheduleNext();
			}
		}
	}
}
