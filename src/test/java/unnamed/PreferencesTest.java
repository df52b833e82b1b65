/*
 * Checks the game's preference screens, newer and older, by clicking their list rows and dialogs
 * as a user would. click finds a row by key or by exact preference class through the list adapter
 * and performs the item click, pickColor sets the colour dialog's three seek bars and confirms,
 * and next pops the intent that a click started. Tests cover outgoing links, picked colours
 * reaching the game screens, reset, the stored natural orientation and the older launcher's menu
 * path. All tests read and write the app's default SharedPreferences through prefs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import com.dorlavia.android.util.widget.BorderLayout;
import com.dorlavia.hairyball.BallView;
import com.dorlavia.hairyball.ControlBar;
import com.dorlavia.hairyball.free.BuildConfig;
import com.dorlavia.hairyball.free.MainActivity;
import com.dorlavia.hairyball.free.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	/**
	 * This is opened on the same application the activities use, so reads here see what the
	 * screens wrote.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** Clicks the list row of the entry with this key, or of the first entry of this class. */
	private static void click(PreferenceActivity activity, Object keyOrClass) {
		// Pending main-thread work, such as a list rebuilt by an earlier click, runs before the
		// adapter is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		// Adapter items are the Preference objects in row order. A String matches by key, and a
		// Class matches only the exact class, never a subclass. Only the first match is clicked,
		// with its position passed as both position and id.
		for (int i = 0; i < adapter.getCount(); i++) {
			Preference p = (Preference) adapter.getItem(i);
			if (keyOrClass.equals(p.getKey()) || keyOrClass == p.getClass()) {
				list.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// A missing row fails the test here, instead of the later assertions failing for an
		// unclear reason.
		throw new AssertionError("no entry " + keyOrClass);
	}

	private static void pickColor(PreferenceActivity activity, String key, int color) {
		click(activity, key);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup panel = (ViewGroup) shadowOf(dialog).getView();
		// The panel's first three children are the red, green and blue bars, and each shift picks
		// one byte: i=0 shifts by 16, i=1 by 8, i=2 by 0. For Color.rgb(10, 20, 30) the bars get
		// 10, 20 and 30. Alpha is never set.
		for (int i = 0; i < 3; i++) {
			((SeekBar) panel.getChildAt(i)).setProgress((color >> (16 - 8 * i)) & 0xff);
		}
		// The positive button commits the colour, and the idle runs posted work so the value is
		// stored before the caller checks.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent next(Activity activity) {
		// Each call consumes the next queued start, so clicks and checks must alternate in order.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void linksAndInfo() {
		Preferences activity = Robolectric.buildActivity(Preferences.class).setup().get();
		click(activity, "share");
		// The share row starts a chooser, so the send intent is the EXTRA_INTENT wrapped inside
		// it.
		Intent share = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("market://details?id=com.dorlavia.hairyball.free", share.getStringExtra(Intent.EXTRA_TEXT));
		click(activity, "follow.us");
		Intent follow = next(activity);
		assertEquals(Intent.ACTION_VIEW, follow.getAction());
		assertEquals("https://www.example.com/follow", follow.getDataString());
		click(activity, "paid.version");
		assertEquals("market://details?id=com.dorlavia.hairyball", next(activity).getDataString());
		// With no app to open them, the links leave the user on the screen.
		shadowOf(activity.getApplication()).checkActivities(true);
		click(activity, "paid.version");
		assertFalse(activity.isFinishing());
		InfoPreference info = null;
		ListAdapter adapter = activity.getListView().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The loop keeps the last InfoPreference in the list, and its summary is expected to
			// be the build's version name.
			if (adapter.getItem(i) instanceof InfoPreference) {
				info = (InfoPreference) adapter.getItem(i);
			}
		}
		assertEquals(BuildConfig.VERSION_NAME, info.getSummary());
	}

	@Test
	public void colourPickedShowsOnGameScreenAndResetBringsDefaults() {
		// The game is built and paused first, so its later resume re-reads the colours, as when
		// returning from settings.
		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		game.pause();
		ActivityController<Preferences> screen = Robolectric.buildActivity(Preferences.class).setup();
		Preferences activity = screen.get();
		int color = Color.rgb(10, 20, 30);
		pickColor(activity, "background.color", color);
		pickColor(activity, "lip.color", Color.RED);
		// The background is checked in storage, and the lip colour through its preference object.
		assertEquals(color, prefs.getInt("background.color", 0));
		ColorPreference lip = (ColorPreference) activity.findPreference("lip.color");
		assertEquals(Color.RED, lip.getColor());
		screen.pause().stop().destroy();
		game.resume();
		// Once settings is destroyed, resuming the game applies the stored background to its root
		// layout as a ColorDrawable.
		assertEquals(color, ((ColorDrawable) game.get().rootLayout.getBackground()).getColor());

		// A fresh screen is built, and the reset row is found by class because no key is used
		// here.
		activity = Robolectric.buildActivity(Preferences.class).setup().get();
		int entries = activity.getPreferenceScreen().getPreferenceCount();
		click(activity, ResetPreference.class);
		// The rebuilt list keeps its entries, the ad entry last with its banner.
		assertEquals(entries, activity.getPreferenceScreen().getPreferenceCount());
		assertTrue(LoadingAndAdsTest.adEntry(activity).bottomContainer.getChildAt(0) instanceof InfoAppsBannerView);
		// Reset removes the background key instead of writing a default. Each colour preference
		// then reports its default: black for the background and ColorPreferenceActivity.lipColor
		// for the lip.
		assertFalse(prefs.contains("background.color"));
		assertEquals(ColorPreferenceActivity.lipColor, ((ColorPreference) activity.findPreference("lip.color")).getColor());
		assertEquals(Color.BLACK, ((ColorPreference) activity.findPreference("background.color")).getColor());
	}

	@Test
	public void naturalOrientationWorkedOutOnFreshInstall() {
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no stored orientation, the first game screen is expected to request portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
		com.dorlavia.hairyball.Preferences older = Robolectric.buildActivity(com.dorlavia.hairyball.Preferences.class).setup().get();
		// Each click toggles orientation.native: the first frees the orientation, the second locks
		// it back to portrait.
		click(older, "orientation.native");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, older.getRequestedOrientation());
		click(older, "orientation.native");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, older.getRequestedOrientation());
	}

	@Test
	public void naturalOrientationHeldOnNextScreen() {
		// Stores landscape as the natural orientation, so this screen has nothing left to work
		// out.
		prefs.edit().putBoolean("orientation.native.portrait", false).commit();
		Preferences activity = Robolectric.buildActivity(Preferences.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals("Landscape", activity.findPreference("orientation.native").getSummary());
		// Clicking turns the lock off: the key stores false and the screen frees its orientation.
		click(activity, "orientation.native");
		assertFalse(prefs.getBoolean("orientation.native", true));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
		// A screen built afterwards reads the same setting and also leaves its orientation
		// unspecified.
		Activity next = Robolectric.buildActivity(com.dorlavia.hairyball.Preferences.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, next.getRequestedOrientation());
		// A second click turns the lock back on, so the next screen locks to the stored landscape,
		// not to portrait.
		click(activity, "orientation.native");
		next = Robolectric.buildActivity(com.dorlavia.hairyball.Launcher.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, next.getRequestedOrientation());
	}

	@Test
	public void olderLauncherOpensOlderPreferencesAndShowsColour() {
		ActivityController<com.dorlavia.hairyball.Launcher> controller = Robolectric.buildActivity(com.dorlavia.hairyball.Launcher.class).setup();
		com.dorlavia.hairyball.Launcher launcher = controller.get();
		View ball = find(launcher.getWindow().getDecorView(), BallView.class);
		View bar = find(launcher.getWindow().getDecorView(), ControlBar.class);
		// Both the ball and the control bar must be on screen before the menu is used.
		assertTrue(ball.isShown() && bar.isShown());

		// clickMenuItem returns true only when the activity handles the item.
		assertTrue(shadowOf(launcher).clickMenuItem(100));
		Intent intent = next(launcher);
		assertEquals(com.dorlavia.hairyball.Preferences.class.getName(), intent.getComponent().getClassName());
		controller.pause();
		// The older preferences are built from the same intent that the menu started.
		ActivityController<com.dorlavia.hairyball.Preferences> old = Robolectric.buildActivity(com.dorlavia.hairyball.Preferences.class, intent).setup();
		pickColor(old.get(), "background.color", Color.BLUE);
		click(old.get(), "sound.volume");
		// The volume dialog's view is a single seek bar. It is read back below against a default
		// of 100, so an unsaved value fails.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) shadowOf(dialog).getView()).setProgress(40);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(40, prefs.getInt("sound.volume", 100));
		old.pause().stop().destroy();
		controller.resume();
		// The colour is expected on the BorderLayout found in the window, not on the decor view
		// itself.
		assertEquals(Color.BLUE, ((ColorDrawable) find(launcher.getWindow().getDecorView(), BorderLayout.class).getBackground()).getColor());
	}

	/**
	 * Depth-first search with children in index order. It returns the view itself when it matches,
	 * so the result is the first match in pre-order, and it returns null when nothing matches.
	 */
	private static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
