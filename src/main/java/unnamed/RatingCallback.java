package unnamed;

/**
 * Told how the rate dialog ended: cancelled or left for later (onComplete), or rated (onRatingDone).
 */
public interface RatingCallback {

	void onComplete();

	/** The store has opened; by default the caller goes on as after onComplete. */
	default void onRatingDone() {
		onComplete();
	}
}
