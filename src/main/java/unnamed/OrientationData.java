package unnamed;

/**
 * An orientation as three axis values.
 */
public final class OrientationData {

	public float x;
	public float y;
	public float z;
}
