package com.dorlavia.hairyball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlavia.hairyball.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowView;

/**
 * The app's start: does the host's part as Android does it, through Robolectric. It creates the
 * Application and the manifest's launcher activity (or the activity named by -Dscreen=), answers
 * the consent form as a user would (-DconsentLate=true: after the loading delay), lets the
 * loading delay pass, opens each activity that the app starts, prints and screenshots each
 * screen into target/screens, then prints what the ad code logged. From the game screen it taps
 * the prefs button (on the older screen: its menu's Preferences), comes back, and presses back to
 * leave through the exit screen (after the rate dialog, answered "later", where it is due). Each
 * activity is paused when it starts another, resumed when that one ends, and ended once finished. -Dlaunches=N launches the app N times;
 * -Doffline=true switches the device's network off first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	private final File screens = new File("target/screens");
	/** The activities that are open, as the host keeps them. */
	private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

	@Test
	public void start() throws Exception {
		// The windows draw themselves frame by frame as time passes, as on a device, so that
		// animations run through their draws.
		ShadowView.setUseRealDrawTraversals(true);
		ShadowChoreographer.setPaused(true);
		for (int launch = Integer.getInteger("launches", 1); launch > 0; launch--) {
			launch();
		}
	}

	private void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		if (Boolean.getBoolean("offline")) {
			shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		String screen = System.getProperty("screen", "");
		Intent intent = screen.isEmpty() ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				: new Intent().setClassName(context, screen);
		Activity activity = open(intent);
		Dialog form = ShadowDialog.getLatestDialog();
		boolean late = Boolean.getBoolean("consentLate");
		if (late) {
			idle(2100);
		}
		if (form instanceof AlertDialog && form.isShowing()) {
			System.out.println("Consent form shown: answered" + (late ? " after the loading delay" : ""));
			((AlertDialog) form).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		idle(2100);
		Activity next = follow(activity);
		// A game screen that the host started directly has no loading screen before it.
		Activity game = next != null ? next : activity;
		View prefsButton = find(game.getWindow().getDecorView(), R.drawable.ic_action_pref);
		if (prefsButton != null) {
			prefsButton.performClick();
		} else {
			shadowOf(game).clickMenuItem(100);
		}
		Activity preferences = follow(game);
		if (preferences != null) {
			preferences.onBackPressed();
			controllers.get(preferences).pause();
			controllers.get(game).resume();
			controllers.remove(preferences).stop().destroy();
			idle(100);
			System.out.println("Back on: " + game.getClass().getName());
		}
		game.onBackPressed();
		idle(100);
		Dialog rate = ShadowDialog.getLatestDialog();
		if (rate != null && rate != form && rate.isShowing()) {
			System.out.println("Rate dialog shown: later");
			((AlertDialog) rate).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle(100);
		}
		Activity exit = follow(game);
		if (exit != null) {
			idle(1500);
			game = exit;
		}
		System.out.println("Finished: " + game.getClass().getName() + " " + game.isFinishing());
		if (game.isFinishing()) {
			controllers.remove(game).pause().stop().destroy();
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("max-ads")) {
			System.out.println("Ads: " + item.msg);
		}
		ShadowLog.clear();
	}

	/**
	 * Opens the activity that the last one started, pausing that one, and ends it if it is
	 * finishing; returns null when it started none.
	 */
	private Activity follow(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		controllers.get(from).pause();
		Activity opened = open(next);
		if (from.isFinishing()) {
			controllers.remove(from).stop().destroy();
		}
		return opened;
	}

	private Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		Activity activity = controller.get();
		controllers.put(activity, controller);
		idle(100);
		System.out.println("Screen: " + type.getName());
		screens.mkdirs();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(screens, type.getName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file);
		return activity;
	}

	/** Lets millis pass in small steps, so that animation frames run on time. */
	private static void idle(long millis) {
		for (long t = 0; t < millis; t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	private static View find(View view, int drawable) {
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
				&& shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), drawable);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
