/*
 * Tests the rate dialog shown on back from the game screen, along with several small helpers:
 * cancel and dismiss forwarders, view attach listeners, a serial executor, a parcelable saved
 * state and a string helper. back and assertWentOn work as a pair: back clears the dialog record
 * and presses back, and when no dialog came up it checks that the game handed over to the exit
 * screen and finished. Rating state sits in the RatingService preferences file, and tests write
 * its launch count and opt-out keys directly to reach each branch.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.AbsSavedState;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.dorlavia.android.util.loading.PLoadingBackActivity;
import com.dorlavia.hairyball.free.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingAndHandlersTest {

	/** Presses back on the game screen; returns the rate dialog shown, or null after checking back went on. */
	private static AlertDialog back(MainActivity activity) {
		// Resetting first means that a null latest dialog was caused by this press, not left over
		// from an earlier one.
		ShadowAlertDialog.reset();
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null) {
			assertWentOn(activity);
		}
		return dialog;
	}

	private static void assertWentOn(MainActivity activity) {
		// This consumes the next started intent, so a second check needs a second start.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PLoadingBackActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateDialogAppearsOnBackAfterLaunchesAndEachButtonDoesItsJob() {
		// Rotations re-create the first launch's screen without counting a launch.
		assertNull(back(Robolectric.buildActivity(MainActivity.class).setup().recreate().recreate().recreate().get()));
		// Together with the first launch, the loop makes LAUNCHES launches with no dialog. The
		// screen built next is launch LAUNCHES + 1, the first whose back press shows it.
		for (int i = 1; i < RatingController.LAUNCHES; i++) {
			assertNull(back(Robolectric.buildActivity(MainActivity.class).setup().get()));
		}
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		SharedPreferences prefs = activity.getSharedPreferences("RatingService", 0);

		// Later cancels: the count starts again and back goes on.
		AlertDialog dialog = back(activity);
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Later removes the count key entirely, and the very next back shows nothing.
		assertFalse(prefs.contains("RATING_LAUNCH_COUNT"));
		assertWentOn(activity);
		assertNull(back(activity));

		// Rate opens the store page, opts out for good and goes on.
		prefs.edit().putInt("RATING_LAUNCH_COUNT", RatingController.LAUNCHES + 1).apply();
		back(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertWentOn(activity); // the most recent start comes first
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.dorlavia.hairyball.free", store.getDataString());
		assertTrue(prefs.getBoolean("RATING_OPT_OUT", false));
		// Once opted out, back shows no dialog even with the count past the limit.
		assertNull(back(activity));
	}

	@Test
	public void rateWithoutAStoreAppStillOptsOutAndGoesOn() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		SharedPreferences prefs = activity.getSharedPreferences("RatingService", 0);
		prefs.edit().putInt("RATING_LAUNCH_COUNT", RatingController.LAUNCHES + 1).apply();
		// With checkActivities(true) the store page cannot be opened. The rate button must still
		// record the opt-out and hand over.
		shadowOf(activity.getApplication()).checkActivities(true);
		back(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(prefs.getBoolean("RATING_OPT_OUT", false));
		assertWentOn(activity);
	}

	/**
	 * Records callbacks in call order, so the test can see which ones the forwarders reached.
	 */
	static class RecordingFragment extends DialogFragment {
		final List<String> calls = new ArrayList<>();

		@Override
		public void onCancel(DialogInterface dialog) {
			calls.add("cancel");
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			calls.add("dismiss");
		}
	}

	@Test
	public void cancelAndDismissForwardToFragmentWhileItHoldsDialogAndHostGoesOn() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RecordingFragment fragment = new RecordingFragment();
		// With no dialog held by the fragment, neither forwarder calls it.
		new CancelListener(fragment, 0).onCancel(null);
		new FragmentDismissListener(fragment).onDismiss(null);
		assertTrue(fragment.calls.isEmpty());
		// Once the fragment holds a dialog, both callbacks arrive, in the order the forwarders
		// were called.
		fragment.mDialog = new AlertDialog.Builder(activity).create();
		new CancelListener(fragment, 0).onCancel(null);
		new FragmentDismissListener(fragment).onDismiss(null);
		assertEquals(List.of("cancel", "dismiss"), fragment.calls);

		List<String> done = new ArrayList<>();
		// With kind 1, the cancel listener instead runs the host's completion action.
		new CancelListener(new RateDialogHost(() -> done.add("complete")), 1).onCancel(null);
		assertEquals(List.of("complete"), done);
	}

	@Test
	public void attachListenerKinds() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-element array gives the lambda a mutable counter, since it can only capture
		// effectively final locals.
		int[] layouts = new int[1];
		ViewTreeObserver.OnGlobalLayoutListener counter = () -> layouts[0]++;

		// Kind 2: the watcher's observer died when the view was attached; the live one drops the listener.
		View watched = new View(activity);
		LayoutWatcher watcher = new LayoutWatcher();
		// The observer is taken while the view is unattached. On attach Android merges it into the
		// window's observer and kills it, which the assertion below shows.
		watcher.treeObserver = watched.getViewTreeObserver();
		watcher.layoutListener = counter;
		watcher.treeObserver.addOnGlobalLayoutListener(counter);
		watched.addOnAttachStateChangeListener(new ViewAttachListener(watcher, 2));
		FrameLayout root = new FrameLayout(activity);
		activity.setContentView(root);
		root.addView(watched);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(watcher.treeObserver.isAlive());
		// This live observer is taken before detach. Dispatching on it after removal leaves the
		// count unchanged, so kind 2 removed the listener from it.
		ViewTreeObserver live = watched.getViewTreeObserver();
		root.removeView(watched);
		int before = layouts[0];
		live.dispatchOnGlobalLayout();
		assertEquals(before, layouts[0]);

		// Kind 0: a live observer drops the listener on detach.
		ViewLayoutHolder holder = new ViewLayoutHolder();
		holder.treeObserver = root.getViewTreeObserver();
		holder.layoutListener = counter;
		holder.treeObserver.addOnGlobalLayoutListener(counter);
		// Kind 0 removes the listener from the holder's stored observer, and a later dispatch
		// leaves the count at before.
		new ViewAttachListener(holder, 0).onViewDetachedFromWindow(root);
		holder.treeObserver.dispatchOnGlobalLayout();
		assertEquals(before, layouts[0]);

		// Kind 1: the view is laid out again once attached.
		View view = new View(activity);
		// layout() clears the layout request flag, so a true flag afterwards comes from the attach
		// callback asking for a new layout.
		view.layout(0, 0, 10, 10);
		assertFalse(view.isLayoutRequested());
		new ViewAttachListener(view, 1).onViewAttachedToWindow(view);
		assertTrue(view.isLayoutRequested());
	}

	@Test
	public void serialExecutorRunsInOrderEvenAfterAFailure() throws Exception {
		SerialExecutor executor = new SerialExecutor(Executors.newFixedThreadPool(4));
		List<Integer> order = new ArrayList<>();
		CountDownLatch done = new CountDownLatch(1);
		// The first task throws on a pool thread, and the tasks after it must still run.
		executor.execute(() -> {
			throw new IllegalStateException("fails");
		});
		for (int i = 0; i < 20; i++) {
			int n = i;
			// These add to a plain list. Reading 0 to 19 in order below shows they ran one at a
			// time in submission order, even on a four-thread pool.
			executor.execute(() -> order.add(n));
		}
		// The latch task is queued last, so its countdown means every earlier task has finished.
		executor.execute(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		for (int i = 0; i < 20; i++) {
			assertEquals(i, (int) order.get(i));
		}
		assertFalse(executor.hasPending());
	}

	@Test
	public void savedStateKeepsIndexThroughParcel() {
		RecordButtonSavedState state = new RecordButtonSavedState(AbsSavedState.EMPTY_STATE);
		state.index = 7;
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		// The parcel is rewound to the start before CREATOR reads back the index that was written.
		parcel.setDataPosition(0);
		assertEquals(7, RecordButtonSavedState.CREATOR.createFromParcel(parcel).index);
	}

	@Test
	public void substringAfterLastAndItsNullCheck() {
		// The result is the part after the last dot, so "a.b.c" gives "c". With no dot the whole
		// string comes back, and null throws NullPointerException.
		assertEquals("c", StringUtilsKt.substringAfterLast("a.b.c"));
		assertEquals("abc", StringUtilsKt.substringAfterLast("abc"));
		try {
			StringUtilsKt.substringAfterLast(null);
			fail();
		} catch (NullPointerException expected) {
		}
	}
}
