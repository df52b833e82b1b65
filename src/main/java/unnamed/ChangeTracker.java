/*
 * Turns the per-slot counts in values into change flags, under the object's monitor. A slot counts
 * as present when its value is above zero, and collectChanges reports how each slot changed since
 * its previous computation.
 */
package unnamed;

import java.util.Arrays;

public final class ChangeTracker {
	public final long[] values;
	public final boolean[] previous;
	public final int[] changes;
	public boolean pending;
	public boolean computed;

	public ChangeTracker(int size) {
		this.values = new long[size];
		this.previous = new boolean[size];
		this.changes = new int[size];

		//Inicialització
		Arrays.fill(this.values, 0L);
		Arrays.fill(this.previous, false);
	}

	public final int[] collectChanges() {
		synchronized (this) {
			if (!this.pending || this.computed) {
				return null;
			} else {
				int count = this.values.length;
				for (int i = 0; i < count; i++) {
					boolean present = this.values[i] > 0L;
					if (present != this.previous[i]) {
						// Example: value 3 with previous false gives 1, and value 0 with previous
						// true gives 2.
						this.changes[i] = present ? 1 : 2;
					} else {
						this.changes[i] = 0;
					}
					this.previous[i] = present;
				}
				this.computed = true;
				this.pending = false;
				return this.changes;
			}
		}
	}
}
