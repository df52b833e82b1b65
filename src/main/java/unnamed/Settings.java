package unnamed;

/**
 * The scene's parts and shared settings; parts are drawn in order, the ball first.
 */
public abstract class Settings {

	public static final Eyes eyes = new Eyes();
	public static final Eyelids eyelids = new Eyelids();
	public static final HairyBall ball = new HairyBall();
	public static final Mouth mouth = new Mouth();
	public static final ColorSettings colors = new ColorSettings();
	public static final AnimationState animationState = new AnimationState();
	public static final RenderPart[] parts = { ball, eyes, eyelids, mouth };
}
