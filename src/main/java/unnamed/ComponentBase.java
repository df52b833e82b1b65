package unnamed;

/**
 * Base of BaseComponent; declares nothing.
 */
public abstract class ComponentBase {
}
