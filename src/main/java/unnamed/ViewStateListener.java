/*
 * Marker interface that adds nothing to SharedListener.
 */
package unnamed;

public interface ViewStateListener extends SharedListener {
}
