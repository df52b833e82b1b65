package unnamed;

/**
 * The game screen's name for its GameState.
 */
public final class SensorHelper extends GameState {
}
