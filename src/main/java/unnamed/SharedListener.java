package unnamed;

/**
 * Marker type shared by Observer and ViewStateListener.
 */
public interface SharedListener {
}
