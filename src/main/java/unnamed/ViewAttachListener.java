/*
 * Attach-state listener whose kind picks the behaviour. Kind 1 waits for its target view to
 * attach, unregisters itself and calls ViewUtils.update on it. Kind 0 and any kind above 1 act on
 * detach: they take their holder's layout listener off its tree observer and unregister from the
 * view.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    public final int kind;
    public final Object target;

    public ViewAttachListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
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
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                ViewLayoutHolder viewLayoutHolder = (ViewLayoutHolder) this.target;
                ViewTreeObserver viewTreeObserver = viewLayoutHolder.treeObserver;
                // With no stored observer, only the self-removal runs.
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so the view's
                    // current observer is fetched first.
                    if (!viewTreeObserver.isAlive()) {
                        viewLayoutHolder.treeObserver = view.getViewTreeObserver();
                    }
                    viewLayoutHolder.treeObserver.removeGlobalOnLayoutListener(viewLayoutHolder.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            case 1:
                break;
            default:
                // Same steps as kind 0, on a LayoutWatcher target.
                LayoutWatcher layoutWatcher = (LayoutWatcher) this.target;
                ViewTreeObserver watcherObserver = layoutWatcher.treeObserver;
                if (watcherObserver != null) {
                    if (!watcherObserver.isAlive()) {
                        layoutWatcher.treeObserver = view.getViewTreeObserver();
                    }
                    layoutWatcher.treeObserver.removeGlobalOnLayoutListener(layoutWatcher.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                break;
        }
    }
}
