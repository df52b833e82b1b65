package unnamed;

/**
 * The mouth's animation: while enabled (a sound plays) its values follow their targets,
 * otherwise they go back to their defaults.
 */
public final class AnimationState {

	public boolean enabled;
	public final AnimatedValue first = AnimatedValue.primary;
	public final AnimatedValue second = AnimatedValue.secondary;
}
