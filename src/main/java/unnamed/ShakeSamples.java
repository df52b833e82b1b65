package unnamed;

/**
 * The acceleration of this frame and the last; started once a first frame has been seen.
 */
public final class ShakeSamples {

	public final float[] current = new float[3];
	public final float[] last = new float[3];
	public boolean started;
}
