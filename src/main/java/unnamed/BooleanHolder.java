/*
 * Holds one boolean that is fixed at construction; the Flag argument is not stored.
 */
package unnamed;

public final class BooleanHolder {

    public final boolean enabled;

    public BooleanHolder(boolean enabled, Flag flag) {
        this.enabled = enabled;
    }
}
