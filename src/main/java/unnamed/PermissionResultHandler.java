package unnamed;

import android.view.View;

import com.dorlavia.android.util.app.PActivity;

/**
 * Base activity of the free screens: create, resume, pause and destroy are PActivity's
 * buildLayout, resumeAll, pauseAll and releaseResources; PActivity hands permission results to
 * PermissionRequests.
 */
public abstract class PermissionResultHandler extends PActivity {

	public AdController adController;
	public View appsButton;

	public void create() {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}

	@Override
	public final void buildLayout() {
		create();
	}

	@Override
	public final void resumeAll() {
		resume();
	}

	@Override
	public final void pauseAll() {
		pause();
	}

	@Override
	public final void releaseResources() {
		destroy();
	}

	/** Creates the ad controller once; showAds tells it whether to load a banner. */
	public final void loadAds(boolean showAds) {
		if (adController == null) {
			adController = AdManager.getInstance().createController(showAds, this);
		}
	}
}
