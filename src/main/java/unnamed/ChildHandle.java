package unnamed;

/**
 * Told when a child was cancelled; returns whether it handled that.
 */
public interface ChildHandle {

	boolean childCancelled(Throwable cause);
}
