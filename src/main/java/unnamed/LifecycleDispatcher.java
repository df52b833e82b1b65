/*
 * Delivers a lifecycle event to its observer while state holds the lower of the current and target
 * states, then sets state to the target.
 */
package unnamed;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.Lifecycle$State;

public final class LifecycleDispatcher {

    public Lifecycle$State state;
    public LifecycleObserverWrapper observer;

    public final void dispatchEvent(LifecycleOwner owner, Lifecycle$Event event) {
        Lifecycle$State nextState = event.getTargetState();
        Lifecycle$State state = this.state;
        this.state = nextState.compareTo(state) < 0 ? nextState : state;
        this.observer.onStateChanged(owner, event);
        this.state = nextState;
    }
}
