package unnamed;

/**
 * Marker type passed to BooleanHolder, which does not keep it.
 */
public interface Flag {
}
