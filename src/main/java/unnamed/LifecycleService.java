/*
 * A Service that reports its own lifecycle through a LifecycleRegistry: onCreate posts ON_CREATE,
 * onBind and onStart post ON_START, and onDestroy posts ON_STOP then ON_DESTROY. Each event is
 * posted before the superclass method runs.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle$Event;

public abstract class LifecycleService extends Service implements LifecycleOwner {

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public final Lifecycle getLifecycle() {
        // Returns the registry's inner object cast to Lifecycle.
        Lifecycle lifecycle = (androidx.lifecycle.a) this.lifecycleRegistry.registry;

        return lifecycle;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding counts as a start, and onBind always returns null, so clients receive no binder.
        Lifecycle$Event event = Lifecycle$Event.ON_START;
        this.lifecycleRegistry.postEvent(event);
        return null;
    }

    @Override
    public void onCreate() {
        Lifecycle$Event event = Lifecycle$Event.ON_CREATE;
        this.lifecycleRegistry.postEvent(event);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // ON_STOP is posted first, so observers see stopped before destroyed.
        Lifecycle$Event event = Lifecycle$Event.ON_STOP;

        LifecycleRegistry lifecycleReg = this.lifecycleRegistry;
        lifecycleReg.postEvent(event);
        lifecycleReg.postEvent(Lifecycle$Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public final void onStart(Intent intent, int i) {
        Lifecycle$Event event = Lifecycle$Event.ON_START;
        this.lifecycleRegistry.postEvent(event);
        super.onStart(intent, i);
    }
}
