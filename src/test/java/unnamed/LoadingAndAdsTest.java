/*
 * Drives the loading screen, the exit screen and the banner hosts under Robolectric, checking when
 * screens start, which container an ad lands in and when refreshes stop. Each test builds
 * activities with Robolectric.buildActivity and then moves the main looper by hand through idle,
 * so delayed posts and animation frames run at chosen moments. Assertions read the next started
 * intent and the child views of the ad containers. The @Before hook clears the singleton's
 * interstitial, and network flips the shadow connectivity service so that ad loads succeed or fail
 * on demand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceScreen;
import android.view.View;

import com.dorlavia.android.util.ad.AdServiceImpl;
import com.dorlavia.android.util.loading.PLoadingBackActivity;
import com.dorlavia.android.util.widget.BannerHost;
import com.dorlavia.hairyball.free.Launcher;
import com.dorlavia.hairyball.free.MainActivity;
import com.dorlavia.hairyball.free.Preferences;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LoadingAndAdsTest {

	/** Each test starts as a new process does, with no shared interstitial yet. */
	@Before
	public void dropSharedInterstitial() {
		// The singleton lives across the tests of a run, so this field must be reset here.
		// Otherwise the exit screen test could meet an interstitial left over from an earlier test
		// instead of the unloaded one it asserts on.
		AdManager.getInstance().interstitials = null;
	}

	/** Switches the device's network on or off. */
	private static void network(boolean on) {
		// Passing null rather than a disconnected info makes the active network absent, which is
		// how the offline case is set up. The connected info reports a Wi-Fi network.
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Runs the main looper through ms in small steps, so animation frames run on time. */
	private static void idle(long ms) {
		// The first idle runs tasks that are already due without moving the clock, so idle(0) only
		// flushes pending posts.
		shadowOf(Looper.getMainLooper()).idle();
		// Time moves in 10 ms steps, and a value that is not a multiple of 10 rounds up. For
		// example, idle(15) runs steps at t=0 and t=10, 20 ms in all.
		for (long t = 0; t < ms; t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	private static String started(Activity activity) {
		// Each call pops one intent from the queue of started activities, so a second call returns
		// the one after. The method returns null when none is queued.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void loadingOpensGameAfterDelayOnceFormAnsweredAndRemembersAnswer() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		// setup runs create, start and resume, and the consent form is expected to be showing
		// straight after.
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(form.isShowing());
		form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Right after the answer nothing has started yet, so the launch waits for the delay and
		// not just for the form.
		idle(0);
		assertNull(started(launcher));
		// 2000 ms covers the delay. The game is then expected to start and the loading screen to
		// finish.
		idle(2000);
		assertEquals(MainActivity.class.getName(), started(launcher));
		assertTrue(launcher.isFinishing());

		// Answered once: the next start shows no form and opens the game after the delay.
		Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
		// assertSame against the first form shows that no new dialog was shown, because the latest
		// dialog is still the old one.
		assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
		// Back pressed during the wait is expected to be ignored: the screen stays, and it still
		// launches once the delay ends.
		again.onBackPressed();
		assertFalse(again.isFinishing());
		idle(2000);
		assertEquals(MainActivity.class.getName(), started(again));
	}

	@Test
	public void loadingDefersStartWhileFormShowsPastDelay() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		// The form is left open past the delay, so the launch is only marked pending and no intent
		// is queued.
		idle(3000);
		assertTrue(launcher.launchPending);
		assertNull(started(launcher));
		// A negative answer releases the pending launch too, on the next looper pass.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals(MainActivity.class.getName(), started(launcher));
	}

	@Test
	public void exitScreenShowsLogoOfflineAndInterstitialOnceLoaded() {
		// Offline, the interstitial fails to load: the logo shrinks away, then the screen finishes.
		network(false);
		PLoadingBackActivity first = Robolectric.buildActivity(PLoadingBackActivity.class).setup().get();
		// The logo shows at first while the interstitial tries to load offline.
		assertEquals(View.VISIBLE, first.loadingView.getVisibility());
		idle(1500);
		assertTrue(first.isFinishing());
		// After the failed load the shared interstitial exists but reports not loaded.
		assertFalse(AdManager.getInstance().interstitials.loaded);

		// Back online, the next resume loads one: it is shown instead of the animation (the
		// stand-in closes it at once), and its close finishes the screen.
		network(true);
		// This screen's resume starts a load while online, and idle(0) lets it complete, so the
		// next screen finds it loaded.
		Robolectric.buildActivity(PLoadingBackActivity.class).setup();
		idle(0);
		PLoadingBackActivity third = Robolectric.buildActivity(PLoadingBackActivity.class).setup().get();
		// With an ad ready, the logo is expected hidden and the screen already finishing without
		// any idle, because closing the ad finishes it.
		assertEquals(View.GONE, third.loadingView.getVisibility());
		assertTrue(third.isFinishing());
	}

	@Test
	public void gameBannerLandsInBottomContainerRefreshesAndFallsBackToInfoApps() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity game = controller.get();
		idle(0);
		AdContainer bottom = game.rootLayout.bottomContainer;
		// On the game screen the banner goes only to the bottom container and the top one stays
		// empty.
		assertTrue(bottom.getChildAt(0) instanceof AdView);
		assertEquals(0, game.rootLayout.topContainer.getChildCount());

		// The refresh loads a new banner into the same container after refreshDelayMs.
		BannerAdManager banner = game.adController.banner;
		// Emptying the container first means that a count of one after refreshDelayMs proves a new
		// load, not the old banner.
		bottom.removeAllViews();
		idle(banner.refreshDelayMs);
		assertEquals(1, bottom.getChildCount());

		// Offline, the Google load fails and the InfoApps banner takes its place.
		network(false);
		// The refresh keeps running across the network change, so the next cycle is the one that
		// falls back.
		idle(banner.refreshDelayMs);
		assertTrue(bottom.getChildAt(0) instanceof InfoAppsBannerView);

		// Paused, the banner is not refreshed.
		controller.pause();
		// Cleared after pause, the container must stay empty through a full refresh delay.
		bottom.removeAllViews();
		idle(banner.refreshDelayMs);
		assertEquals(0, bottom.getChildCount());
	}

	/** The last entry of the Preferences list, which shows the banner. */
	static AdSlot adEntry(Preferences preferences) {
		PreferenceScreen screen = preferences.getPreferenceScreen();
		// The precondition is that the last preference is the ad entry, otherwise the cast fails.
		// A null convert view makes Preference build a new row view, and that row's slot is
		// returned.
		return (AdSlot) screen.getPreference(screen.getPreferenceCount() - 1).getView(null, preferences.getListView());
	}

	@Test
	public void preferencesEndWithHouseBannerRefreshedUntilClosed() {
		ActivityController<Preferences> controller = Robolectric.buildActivity(Preferences.class).setup();
		idle(0);
		AdContainer bottom = adEntry(controller.get()).bottomContainer;
		// On the settings screen the first banner is the house view, not an AdView.
		assertTrue(bottom.getChildAt(0) instanceof InfoAppsBannerView);
		// The delay is read from this screen's own controller, so the wait matches whatever value
		// it uses.
		int delay = controller.get().adController.banner.refreshDelayMs;
		bottom.removeAllViews();
		idle(delay);
		assertEquals(1, bottom.getChildCount());

		controller.pause().stop().destroy();
		bottom.removeAllViews();
		// Waiting two delays after destroy shows that the refresh was stopped rather than only
		// postponed.
		idle(2 * delay);
		assertEquals(0, bottom.getChildCount());
	}

	@Test
	public void olderScreenBannerRefreshesOnlyWhileShown() {
		ActivityController<com.dorlavia.hairyball.Launcher> controller = Robolectric.buildActivity(com.dorlavia.hairyball.Launcher.class).setup();
		idle(0);
		// The older launcher puts its banner in the top container of its overlay view.
		AdContainer top = ((BannerHost) controller.get().getOverlayView()).topContainer;
		assertTrue(top.getChildAt(0) instanceof AdView);
		controller.pause();
		top.removeAllViews();
		// A 40000 ms pause brings no new banner.
		idle(40000);
		assertEquals(0, top.getChildCount());
		controller.resume();
		// After resume, one banner is back within 25000 ms.
		idle(25000);
		assertEquals(1, top.getChildCount());
		controller.pause().stop().destroy();
	}

	@Test
	public void adServiceShowsBannersOnTopOrBottomAndInterstitialWhenBack() {
		Activity activity = Robolectric.buildActivity(PLoadingBackActivity.class).setup().get();
		AdServiceImpl topService = new AdServiceImpl(activity);
		BannerHost topHost = new BannerHost(activity);
		// Each service is given its own host. The assertions below expect each one to fill only
		// the side it was asked for.
		topService.showBannerOnTop(topHost);
		AdServiceImpl bottomService = new AdServiceImpl(activity);
		BannerHost bottomHost = new BannerHost(activity);
		bottomService.showBannerOnBottom(bottomHost);
		// Before the looper has run, no interstitial is ready, so back reports that nothing was
		// shown.
		assertFalse(topService.showInterstialWhenBack());
		idle(0);
		assertTrue(topHost.topContainer.getChildAt(0) instanceof AdView);
		assertEquals(0, topHost.bottomContainer.getChildCount());
		assertTrue(bottomHost.bottomContainer.getChildAt(0) instanceof AdView);
		assertEquals(0, bottomHost.topContainer.getChildCount());

		// The idle above let the interstitial load, so the first back shows it.
		assertTrue(topService.showInterstialWhenBack());
		// Used up until resume loads the next one.
		assertFalse(topService.showInterstialWhenBack());
		// resume is what starts loading the next interstitial, and the idle lets it finish before
		// the partner check.
		topService.resume();
		idle(0);
		assertTrue(topService.isPartnerAdSupport());
	}
}
