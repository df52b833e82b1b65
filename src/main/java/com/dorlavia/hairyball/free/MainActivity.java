/*
 * Runs the game screen. Create fills the static GameContext, registers an accelerometer listener
 * and builds the GL view, a top button row and a bottom control panel, then registers a receiver
 * for storage mount changes. Resume and pause start and stop the 100 ms engine timer, the GL view
 * and the sensor listener, and resume also restores the background color, speed bar, play icon and
 * animation defaults. Back asks for a rating before moving to the exit screen, and destroy clears
 * GameContext and unregisters.
 */
package com.dorlavia.hairyball.free;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.TimerTask;

import com.dorlavia.android.util.loading.PLoadingBackActivity;

import unnamed.AdSlot;
import unnamed.AnimatedValue;
import unnamed.AnimationState;
import unnamed.ClickHandler;
import unnamed.ControlPanel;
import unnamed.DensityUtil;
import unnamed.Engine;
import unnamed.GameContext;
import unnamed.GameSurfaceView;
import unnamed.MediaReceiver;
import unnamed.OrientationData;
import unnamed.OrientationSensorListener;
import unnamed.PanelContent;
import unnamed.PermissionResultHandler;
import unnamed.Playback;
import unnamed.PlaybackState;
import unnamed.RatingCallback;
import unnamed.RatingController;
import unnamed.ResourceStrings;
import unnamed.ScreenLayout;
import unnamed.SensorHelper;
import unnamed.Settings;
import unnamed.TaskHolder;
import unnamed.TickTask;

public class MainActivity extends PermissionResultHandler {

	/**
	 * Registered in create and unregistered in destroy, so it spans the whole activity lifetime.
	 */
	public final MediaReceiver mediaReceiver = new MediaReceiver(this, 1);

	public boolean ready = false;

	public GameSurfaceView glView;

	public SensorHelper sensorHelper;
	public ControlPanel controlPanel;
	/**
	 * Outer layout with the game in the center and the control panel at the bottom; its background
	 * takes the chosen color.
	 */
	public AdSlot rootLayout;

	@Override
	public final void resume() {
		super.resume();

		TaskHolder taskHolder = Engine.taskHolder;
		// A fresh TickTask is made on every resume because a cancelled TimerTask cannot be
		// scheduled again; it is stored in the holder so pause can cancel it, and it runs at once,
		// then every 100 ms.
		TickTask tickTask = new TickTask(taskHolder, 2);
		taskHolder.task = tickTask;
		Engine.timer.schedule(tickTask, 0, 100);

		glView.onResume();

		// Reapplied on every resume so a color chosen in Preferences shows on return. Black is the
		// same default Preferences uses.
		rootLayout.setBackgroundColor(preferences.getInt("background.color", Color.BLACK));

		SensorManager sensorManager = sensorHelper.sensorManager;
		// Pause unregisters this listener, so each resume must register it again.
		sensorManager.registerListener(sensorHelper.listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);

		ProgressBar speedBar = controlPanel.speedBar;
		if (speedBar != null) {
			// With nothing stored under pref.sound.speed, the bar shows 33.
			speedBar.setProgress(ControlPanel.prefs.getInt("pref.sound.speed", 33));
		}
		ImageView playButton = controlPanel.playButton;
		if (playButton != null) {
			// Pause stops playback, so the button goes back to the play icon.
			playButton.setImageResource(R.drawable.icon_play);
		}

		// back to the default animation values
		AnimatedValue.primary.update(false, false);
		AnimatedValue.secondary.update(false, false);
		AnimationState animationState = Settings.animationState;
		// Settings.animationState is static, so without this reset the values from before the
		// pause would remain.
		animationState.enabled = false;
		AnimatedValue first = animationState.first;
		first.value = first.defaultValue;
		first.factor = 0.32f;
		AnimatedValue second = animationState.second;
		second.value = second.defaultValue;
		second.factor = 0.32f;
	}

	@Override
	public final void pause() {
		super.pause();

		// The task is cancelled but left in the holder; the next resume replaces it.
		TimerTask task = Engine.taskHolder.task;
		if (task != null) {
			task.cancel();
		}
		glView.onPause();
		SensorManager sensorManager = sensorHelper.sensorManager;
		// Stops accelerometer updates while the screen is not in the foreground.
		sensorManager.unregisterListener(sensorHelper.listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
		// Playback is reached only through the panel's content, and either link may be null.
		PanelContent content = controlPanel.content;
		if (content != null) {
			Playback playback = content.playback;
			if (playback != null) {
				playback.stop();
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// The screen stays on while this activity's window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onCreate(savedInstanceState);
		// A re-creation (rotation) brings the saved state: only a fresh start counts as a launch.
		if (savedInstanceState == null) {
			RatingController.countLaunch(this);
		}

	}

	@Override
	public final void create() {

		Application application = this.getApplication();
		// GameContext fields are static; destroy clears them through GameContext.reset.
		GameContext.application = application;
		OrientationData orientation = new OrientationData();
		orientation.x = -1.0f;
		orientation.y = -1.0f;
		orientation.z = -1.0f;
		GameContext.orientation = orientation;
		GameContext.helpToast = Toast.makeText(application, ResourceStrings.getString("press.button.help", "structure"), Toast.LENGTH_LONG);
		GameContext.sdNotMountedToast = Toast.makeText(application, ResourceStrings.getString("sd.not.mounted", "android-util"), Toast.LENGTH_LONG);
		GameContext.pathNotCreatedToast = Toast.makeText(application, ResourceStrings.getString("path.not.created", "android-util"), Toast.LENGTH_LONG);
		// ScreenLayout gets the orientation object just stored, so both hold the same instance.
		GameContext.screenLayout = new ScreenLayout(application, GameContext.orientation);

		SensorHelper helper = new SensorHelper();
		helper.acceleration = new float[3];
		helper.listener = new OrientationSensorListener(helper);
		helper.activity = this;
		helper.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorHelper = helper;
		SensorManager sensorManager = helper.sensorManager;
		sensorManager.registerListener(helper.listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);

		glView = new GameSurfaceView(this, preferences, sensorHelper);
		controlPanel = new ControlPanel(this, preferences);
		rootLayout = new AdSlot(this);

		ViewGroup gameContainer = new FrameLayout(this);
		gameContainer.addView(glView);
		int buttonMarginTop = DensityUtil.dp(15);
		int buttonMarginH = DensityUtil.dp(15);
		int buttonWidth = DensityUtil.dp(30);
		LinearLayout buttonsContainer = new LinearLayout(this);
		buttonsContainer.setGravity(Gravity.CENTER_VERTICAL);
		// With 15, 15 and 30 dp, buttonActionSize is 60 dp and the height is 60 - 15 + 15 = 60 dp,
		// so each button is a 60 dp square with a 30 dp icon inside 15 dp padding.
		int buttonActionSize = buttonWidth + buttonMarginTop + buttonMarginH;
		LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.width = buttonActionSize;
		lp.height = buttonActionSize - buttonMarginH + buttonMarginTop;

		ImageView prefsButton = new ImageView(this);
		prefsButton.setImageResource(R.drawable.ic_action_pref);
		prefsButton.setLayoutParams(lp);
		prefsButton.setOnClickListener(new ClickHandler(this, 1));
		// Padding order is left, top, right, bottom: the prefs button puts the horizontal margin
		// on its right, the apps button on its left.
		prefsButton.setPadding(buttonMarginTop, buttonMarginTop, buttonMarginH, buttonMarginTop);

		buttonsContainer.addView(prefsButton);

		View space = new LinearLayout(this);
		// A weight of 1 lets this empty view take all leftover width, which pushes the apps button
		// to the right edge.
		LayoutParams spaceLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		space.setLayoutParams(spaceLp);
		buttonsContainer.addView(space);

		ImageView appsView;
		// Only the free package gets an apps button; otherwise appsButton is set to null.
		if (getPackageName().endsWith(".free")) {
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.width = buttonActionSize;
			lp.height = buttonActionSize - buttonMarginH + buttonMarginTop;

			appsView = new ImageView(this);
			appsView.setImageResource(R.drawable.ic_action_apps);
			appsView.setLayoutParams(lp);
			appsView.setOnClickListener(new ClickHandler(this, 0));
		} else {
			appsView = null;
		}
		appsButton = appsView;
		if (appsView != null) {
			appsView.setPadding(buttonMarginH, buttonMarginTop, buttonMarginTop, buttonMarginTop);
			buttonsContainer.addView(appsButton);
		}
		LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonsContainer.setLayoutParams(layoutParams);
		// Added after the GL view, so the FrameLayout draws the buttons on top of it.
		gameContainer.addView(buttonsContainer);
		rootLayout.setCenter(gameContainer);

		rootLayout.setBottom(controlPanel);
		setContentView(rootLayout);

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		// Media broadcasts carry a file URI, so without the file scheme the filter would match
		// none of them.
		filter.addDataScheme("file");
		registerReceiver(mediaReceiver, filter);

		loadAds(true);
		
		if (adController != null) {
			// The ad view is attached only when an ad controller exists.
			adController.attachView(rootLayout);
		}

	}

	@Override
	public final void destroy() {
		super.destroy();

		GameContext.reset();
		SensorManager sensorManager = sensorHelper.sensorManager;
		sensorManager.unregisterListener(sensorHelper.listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
		unregisterReceiver(mediaReceiver);
	}

	@Override
	public final boolean onMenuOpened(int featureId, Menu menu) {
		// controlPanel is set only in create.
		if (controlPanel != null) {
			// Stops the sound only; the static state stays until destroy.
			PlaybackState.stop();
			controlPanel.playButton.setImageResource(R.drawable.icon_play);
		}
		return super.onMenuOpened(featureId, menu);
	}

	/** Back asks for a rating when one is due, then goes on to the exit screen. */
	@Override
	public final void onBackPressed() {
		RatingCallback goOn = () -> {
			startActivity(new Intent(this, PLoadingBackActivity.class));
			// Finishing removes the game from the back stack, so back on the exit screen does not
			// return here.
			finish();
		};
		// A false result means no prompt was shown, so the exit screen starts at once.
		if (!new RatingController(this, goOn).showIfDue(this)) {
			goOn.onComplete();
		}
	}

}
