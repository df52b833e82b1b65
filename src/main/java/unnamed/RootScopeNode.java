/*
 * A node that always reports itself active and never cancelled, and returns itself as its root
 * job.
 */
package unnamed;

public final class RootScopeNode extends kotlinx.coroutines.internal.a implements ActiveJob {

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final RootScopeNode getRootJob() {
        return this;
    }
}
