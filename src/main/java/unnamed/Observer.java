/*
 * Declares an interface that extends SharedListener and adds no methods.
 */
package unnamed;

public interface Observer extends SharedListener {
}
