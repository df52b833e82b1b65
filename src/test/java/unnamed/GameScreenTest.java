/*
 * Robolectric tests drive MainActivity through its lifecycle. They feed accelerometer events
 * through the shadow sensor manager, send built MotionEvents to the GL view, and call the renderer
 * by hand with a proxy GL10 that logs every call. Assertions read that log for pupil centres,
 * colours, buffers and draw modes, and read shared static state such as EyeControl, Settings and
 * GameContext. Each test starts from a resumed activity whose surface has been created, sized 1080
 * x 1920 and drawn once. Each test ends by pausing, stopping and destroying it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dorlavia.hairyball.free.MainActivity;
import com.dorlavia.hairyball.free.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/** The game screen: tilt, touch, shake, colours, drawing, tick and buttons, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	/**
	 * The call log. Only frame() clears it, so touches and tilts add nothing to it, but the setup
	 * frame's calls stay until the first frame().
	 */
	private final List<Object[]> calls = new ArrayList<>();
	/** Records every call as its name followed by its arguments. */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
		// Each entry is an Object[] of the method name then its arguments, so call[1] is the first
		// argument, boxed as a Float for GL float parameters.
		List<Object> call = new ArrayList<>();
		call.add(method.getName());
		if (args != null) {
			call.addAll(Arrays.asList(args));
		}
		calls.add(call.toArray());
		return null;
	});
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private HairyBallRenderer renderer;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Read by reflection from the view's mRenderer field so the test can call the renderer
		// itself with the recording gl.
		renderer = ReflectionHelpers.getField(activity.glView, "mRenderer");
		renderer.onSurfaceCreated(gl, null);
		// 1080 x 1920: scene (x, y) is pixel (540 (1 + x), 960 - 540 y).
		renderer.onSurfaceChanged(gl, 1080, 1920);
		renderer.onDrawFrame(gl);
	}

	@After
	public void finish() {
		// Pause cancels this screen's tick, which would otherwise run on in later tests.
		controller.pause().stop().destroy();
	}

	/**
	 * Sends one accelerometer event to the listeners on the activity's sensor manager. A value of
	 * 9.8 stands for full gravity along that axis.
	 */
	private void tilt(float x, float y, float z) {
		SensorManager manager = activity.sensorHelper.sensorManager;
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(new float[] { x, y, z })
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).build());
	}

	/**
	 * Clears the log first, so the helpers below see only the calls of this frame.
	 */
	private void frame() {
		calls.clear();
		renderer.onDrawFrame(gl);
	}

	/** Sends action with one pointer (ids 0, 1, ...) per scene point x, y, x, y... */
	private void touch(int action, float... scene) {
		int n = scene.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// For example, scene (0.6, 0.8) becomes pixel (540 * 1.6, 960 - 432) = (864, 528).
			coords[i].x = 540 * (1 + scene[2 * i]);
			coords[i].y = 960 - 540 * scene[2 * i + 1];
		}
		// For POINTER_DOWN and POINTER_UP the caller puts the pointer's index into the action
		// bits, while every pointer still gets its coordinates.
		activity.glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Centres (x, y) of the pupils drawn in the last frame, left eye first. */
	private List<float[]> pupils() {
		List<float[]> pupils = new ArrayList<>();
		// Starts at 1 because each match reads the call before it. Scene.shape translates to the
		// centre and then scales, so a glScalef by Eyes.PUPIL follows the glTranslatef holding
		// that pupil's x and y.
		for (int i = 1; i < calls.size(); i++) {
			Object[] call = calls.get(i);
			if (call[0].equals("glScalef") && (float) call[1] == Eyes.PUPIL) {
				Object[] move = calls.get(i - 1);
				pupils.add(new float[] { (float) move[1], (float) move[2] });
			}
		}
		return pupils;
	}

	private Set<Integer> colours() {
		Set<Integer> colours = new HashSet<>();
		for (Object[] call : calls) {
			if (call[0].equals("glColor4f")) {
				// glColor4f takes red, green, blue, alpha in 0 to 1, and argb wants alpha first,
				// so call[4] leads. Rounding times 255 gives back the original byte, for example
				// 17 / 255f back to 17.
				colours.add(Color.argb(Math.round((float) call[4] * 255), Math.round((float) call[1] * 255),
						Math.round((float) call[2] * 255), Math.round((float) call[3] * 255)));
			}
		}
		return colours;
	}

	@Test
	public void screenOpensAndTakesBackgroundOnResume() {
		assertTrue(activity.glView.isAttachedToWindow());
		assertTrue(activity.controlPanel.isAttachedToWindow());
		// commit writes at once, so the resume that follows already reads the new background
		// colour.
		activity.preferences.edit().putInt("background.color", 0xFF112233).commit();
		controller.pause().resume();
		assertEquals(0xFF112233, ((ColorDrawable) activity.rootLayout.getBackground()).getColor());
	}

	@Test
	public void pupilsFollowTheTilt() {
		tilt(9.8f, 0, 0);
		frame();
		List<float[]> pupils = pupils();
		assertEquals(2, pupils.size());
		assertTrue(pupils.get(0)[0] < EyeControl.first.homeX && pupils.get(1)[0] < EyeControl.second.homeX);
		tilt(0, 9.8f, 0);
		frame();
		assertTrue(pupils().get(0)[1] < EyeControl.HOME_Y);
		// A paused screen must stop listening to the sensor. It is resumed again so that finish
		// starts from a resumed activity.
		controller.pause();
		assertFalse(shadowOf(activity.sensorHelper.sensorManager).hasListener(activity.sensorHelper.listener));
		controller.resume();
	}

	@Test
	public void fingersPullTheEyesAndLiftingSendsThemHome() {
		touch(MotionEvent.ACTION_DOWN, 0.6f, 0.8f);
		tilt(9.8f, 0, 0);
		frame();
		// Held by a finger, the pupils look at it, not along the tilt.
		for (float[] pupil : pupils()) {
			assertTrue(pupil[0] > -0.2f && pupil[1] > EyeControl.HOME_Y);
		}
		// Two fingers: the first keeps the nearer eye, the second takes the other.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0.6f, 0.8f, -0.6f, -0.5f);
		assertEquals(0.6f, EyeControl.second.targetX, 1e-3);
		assertEquals(-0.6f, EyeControl.first.targetX, 1e-3);
		assertEquals(-0.5f, EyeControl.first.targetY, 1e-3);
		// The second finger lifts first, then the last finger lifts with ACTION_UP.
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0.6f, 0.8f, -0.6f, -0.5f);
		touch(MotionEvent.ACTION_UP, 0.6f, 0.8f);
		assertFalse(Settings.eyes.touching);
		assertEquals(EyeControl.first.homeX, EyeControl.first.targetX, 0);
		assertEquals(EyeControl.HOME_Y, EyeControl.second.targetY, 0);

		// After a cancel, as after a lift, two new fingers each take the eye on their own side.
		touch(MotionEvent.ACTION_DOWN, 0.6f, 0.8f);
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0.6f, 0.8f, -0.6f, -0.5f);
		touch(MotionEvent.ACTION_CANCEL, 0.6f, 0.8f, -0.6f, -0.5f);
		// This time the first finger lands on the left side and the second on the right, the
		// reverse of before.
		touch(MotionEvent.ACTION_DOWN, -0.6f, -0.5f);
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -0.6f, -0.5f, 0.6f, 0.8f);
		assertEquals(-0.6f, EyeControl.first.targetX, 1e-3);
		assertEquals(0.6f, EyeControl.second.targetX, 1e-3);
	}

	@Test
	public void pressedEyeLidCloses() {
		// (-0.25, 0.32) lies on the first eye only, as the two pressed checks confirm.
		touch(MotionEvent.ACTION_DOWN, -0.25f, 0.32f);
		assertTrue(EyeControl.first.pressed);
		assertFalse(EyeControl.second.pressed);
		// Four frames are enough for the held lid to close fully. One frame after the lift brings
		// it back to 0.75, a quarter open.
		for (int i = 0; i < 4; i++) {
			frame();
		}
		assertEquals(1, EyeControl.first.lid, 0);
		assertEquals(0, EyeControl.second.lid, 0);
		touch(MotionEvent.ACTION_UP, -0.25f, 0.32f);
		frame();
		assertEquals(0.75f, EyeControl.first.lid, 0);
		// A cancel opens the lid at once.
		touch(MotionEvent.ACTION_DOWN, -0.25f, 0.32f);
		touch(MotionEvent.ACTION_CANCEL, -0.25f, 0.32f);
		assertEquals(0, EyeControl.first.lid, 0);
	}

	@Test
	public void shakeRisesThenIsSpent() throws InterruptedException {
		ShakeAnimator animator = Settings.ball.animator;
		// Steady gravity on z. The first frame starts the samples and the second has one to
		// compare with, so no shake may start here.
		tilt(0, 0, 9.8f);
		frame();
		frame();
		assertEquals(0, spent(animator), 0);
		// A small jump is no shake.
		tilt(2, 0, 9.8f);
		frame();
		assertEquals(0, animator.intensity, 0);
		// A jump of 17 on x, against the 2 above, makes a strong shake.
		tilt(17, 0, 9.8f);
		frame();
		assertTrue(animator.intensity > 0.5f);
		// The decay lowers intensity by 0.1 every 200 ms, so even a full shake of 1 is spent in
		// about 2 s, inside the 3 s wait.
		assertEquals(0, spent(animator), 0);
	}

	/** The intensity once the decay has run out, waiting at most 3 s. */
	private static float spent(ShakeAnimator animator) throws InterruptedException {
		// Polls every 50 ms. If the time runs out, the remaining intensity is returned and the
		// caller's zero check fails.
		long end = System.currentTimeMillis() + 3000;
		while (animator.intensity > 0 && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		return animator.intensity;
	}

	@Test
	public void framesUsePreferenceColoursAndDirectBuffers() {
		frame();
		// Before any colour is picked, a frame draws the default eyelid colour along with white
		// and black.
		assertTrue(colours().containsAll(List.of(Colors.eyelidDefault, 0xFFFFFFFF, 0xFF000000)));
		// Six distinct colours, one per key, so each can be found in the frame.
		int[] picked = { 0xFF010203, 0xFF102030, 0xFF203040, 0xFF304050, 0xFF405060, 0xFF506070 };
		String[] keys = { "background.color", "hairy.ball.color", "eyelid.color", "eye.color", "tooth.color", "lip.color" };
		for (int i = 0; i < keys.length; i++) {
			activity.preferences.edit().putInt(keys[i], picked[i]).commit();
		}
		// No pause or resume comes in between, so the next frame itself must pick up the stored
		// colours.
		frame();
		for (int colour : picked) {
			assertTrue(colours().contains(colour));
		}
		Set<Object> modes = new HashSet<>();
		for (Object[] call : calls) {
			if (call[0].equals("glVertexPointer")) {
				// call[4] is the pointer argument of glVertexPointer. GL reads vertex arrays from
				// native memory, so each must be a direct buffer.
				assertTrue(((FloatBuffer) call[4]).isDirect());
			} else if (call[0].equals("glDrawArrays")) {
				modes.add(call[1]);
			}
		}
		assertEquals(Set.of(GL10.GL_TRIANGLE_FAN, GL10.GL_LINES, GL10.GL_LINE_LOOP), modes);
	}

	/** Waits at most 3 s for done, running the main looper meanwhile. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 300 passes of 10 ms give the 3 s bound. Idling the main looper on each pass runs
		// whatever the timer thread posted there, such as the help toast.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void tickEasesTheMouthAndLongPressShowsHelp() throws InterruptedException {
		// The tick that resume scheduled: while a sound plays the mouth follows it, then closes.
		AnimationState state = Settings.animationState;
		// The tick runs on a real timer, so the test polls while the mouth eases toward its target
		// and then back.
		state.first.target = 1;
		state.enabled = true;
		waitFor(() -> state.first.value > 0.9f);
		state.enabled = false;
		waitFor(() -> state.first.value < 0.1f);

		// Held for a second, a finger on the ball brings the help, once.
		long down = System.currentTimeMillis();
		// Scene (0, 0) is the middle of the ball.
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertTrue(System.currentTimeMillis() - down >= TickTask.LONG_PRESS_MS);
		assertSame(GameContext.helpToast, ShadowToast.getLatestToast());
		// 300 ms covers about three more ticks at 100 ms. The count stays at 1 because the first
		// show cleared pressed.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		touch(MotionEvent.ACTION_UP, 0, 0);
	}

	@Test
	public void buttonsOpenPreferencesAndMakerApps() {
		// The second child of the GL view's parent holds the buttons, and its first child opens
		// Preferences.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.glView.getParent()).getChildAt(1);
		buttons.getChildAt(0).performClick();
		assertEquals(Preferences.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.appsButton.performClick();
		Intent apps = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, apps.getAction());
		assertEquals("market://search?q=pub:Dorlavia", apps.getDataString());
		// With no store app the button does nothing.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.appsButton.performClick();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void openingTheMenuStopsTheSoundAndKeepsTheScreenState() {
		Device device = new Device();
		// A fresh Device set as the playing sound lets the test watch the menu stop it.
		PlaybackState.device = device;
		activity.onMenuOpened(0, null);
		assertEquals(Device.STOPPED, device.state);
		// Stopping the sound leaves the help toast and screen layout in place.
		assertTrue(GameContext.helpToast != null && GameContext.screenLayout != null);
	}
}
