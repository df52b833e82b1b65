/*
 * Declares an abstract subclass of ComponentBase that adds no members.
 */
package unnamed;

public abstract class BaseComponent extends ComponentBase {
}
