package unnamed;

/**
 * A value that eases toward its target by factor of the gap on each update. The mouth's two
 * values run from 0 (at rest) to 1 (widest).
 */
public final class AnimatedValue {

	/** How far the mouth opens. */
	public static final AnimatedValue primary = new AnimatedValue(0);
	/** How far the mouth stretches. */
	public static final AnimatedValue secondary = new AnimatedValue(0);

	public float value;
	public float target;
	public final float defaultValue;
	public float factor = 0.32f;

	public AnimatedValue(float defaultValue) {
		this.defaultValue = defaultValue;
		this.value = defaultValue;
		this.target = defaultValue;
	}

	/**
	 * Moves value toward target, or toward the default when follow is false; in one step when
	 * ease is false.
	 */
	public void update(boolean follow, boolean ease) {
		if (!follow) {
			target = defaultValue;
		}
		value = ease ? value + (target - value) * factor : target;
	}
}
