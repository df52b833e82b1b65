package unnamed;

/**
 * Base of Defaults; declares nothing.
 */
public class DefaultsBase {
}
