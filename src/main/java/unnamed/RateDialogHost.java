package unnamed;

/**
 * Holds the callback a rate dialog reports to; cancelling through CancelListener kind 1 just goes
 * on, keeping the launch count.
 */
public class RateDialogHost {

	public final RatingCallback callback;

	public RateDialogHost(RatingCallback callback) {
		this.callback = callback;
	}
}
