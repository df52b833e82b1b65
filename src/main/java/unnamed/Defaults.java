/*
 * Declares a final subclass of DefaultsBase with no members of its own.
 */
package unnamed;

public final class Defaults extends DefaultsBase {

}
