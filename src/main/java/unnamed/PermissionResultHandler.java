package unnamed;

import android.view.View;

import com.dorlavia.android.util.app.ActivitySetup;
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
		// Keeps the natural orientation while the preference asks for it.
		ActivitySetup.configure(this);
		create();
	}

	@Override
	public final void resumeAll() {
		resume();
		if (adController != null) {
			adController.resume();
		}
	}

	@Override
	public final void pauseAll() {
		pause();
		if (adController != null) {
			adController.pause();
		}
	}

	@Override
	public final void releaseResources() {
		destroy();
		if (adController != null) {
			adController.dismiss();
		}
	}

	/** Creates the ad controller once; showAds picks Google (true) or InfoApps (false) banners. */
	public final void loadAds(boolean showAds) {
		if (adController == null) {
			adController = AdManager.getInstance().createController(showAds, this);
		}
	}
}
