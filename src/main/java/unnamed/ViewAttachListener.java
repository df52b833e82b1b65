package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * kind selects both the target type and the behaviour: 0 uses a ViewLayoutHolder, 1 uses a View,
 * and any other value uses a LayoutWatcher.
 */
public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    public final int kind;
    public final Object target;

    public ViewAttachListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void onHolderAttached(View mView) {
    }

    private void onViewAttached(View mView) {
    }

    private void onWatcherAttached(View mView) {
    }

    @Override
    public final void onViewAttachedToWindow(View mView) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                ((View) this.target).removeOnAttachStateChangeListener(this);
                ViewUtils.update((View) this.target);
                break;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View mView) {
        switch (this.kind) {
            case 0:
                ViewLayoutHolder viewLayoutHolder = (ViewLayoutHolder) this.target;
                ViewTreeObserver viewTreeObserver = viewLayoutHolder.treeObserver;
                if (viewTreeObserver != null) {
                    // A dead observer rejects listener removal, so it is first replaced by the
                    // view's current observer.
                    if (!viewTreeObserver.isAlive()) {
                        viewLayoutHolder.treeObserver = mView.getViewTreeObserver();
                    }
                    viewLayoutHolder.treeObserver.removeGlobalOnLayoutListener(viewLayoutHolder.layoutListener);
                }
                // Unregisters itself after one detach.
                mView.removeOnAttachStateChangeListener(this);
                return;
            case 1:
                break;
            default:
                LayoutWatcher managedLayoutWatcher2 = (LayoutWatcher) this.target;
                ViewTreeObserver viewTreeObserver3 = managedLayoutWatcher2.treeObserver;
                if (viewTreeObserver3 != null) {
                    if (!viewTreeObserver3.isAlive()) {
                        managedLayoutWatcher2.treeObserver = mView.getViewTreeObserver();
                    }
                    managedLayoutWatcher2.treeObserver.removeGlobalOnLayoutListener(managedLayoutWatcher2.layoutListener);
                }
                mView.removeOnAttachStateChangeListener(this);
                break;
        }
    }
}
