package unnamed;

import android.view.ViewTreeObserver;

/**
 * A global layout listener and the tree observer it was added to; ViewAttachListener kind 0
 * removes it on detach.
 */
public class ViewLayoutHolder {

	public ViewTreeObserver treeObserver;
	public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
}
