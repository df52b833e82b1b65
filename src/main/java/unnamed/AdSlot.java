package unnamed;

import android.content.Context;

import com.dorlavia.android.util.widget.BorderLayout;

/**
 * A BorderLayout with an ad container above everything and another below its bottom.
 */
public class AdSlot extends BorderLayout {

	public final AdContainer topContainer;
	public final AdContainer bottomContainer;

	public AdSlot(Context context) {
		super(context);
		topContainer = new AdContainer(context);
		bottomContainer = new AdContainer(context);
		// Empty until a banner is attached.
		topContainer.removeAllViews();
		bottomContainer.removeAllViews();
		setTop(topContainer);
		addView(bottomContainer);
	}

	public AdContainer getTopContainer() {
		return topContainer;
	}

	public AdContainer getBottomContainer() {
		return bottomContainer;
	}
}
