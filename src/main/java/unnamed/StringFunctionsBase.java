package unnamed;

/**
 * Base of the string function holders; declares nothing.
 */
public abstract class StringFunctionsBase {
}
