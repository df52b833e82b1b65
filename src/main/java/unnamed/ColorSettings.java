package unnamed;

/**
 * Scene-wide drawing settings: the scale (min(width / height, 1)) from scene units to GL units.
 */
public final class ColorSettings {

	public float scale;
}
