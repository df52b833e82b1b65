/*
 * Builds the row under the game: the record button, a 60 dp play button that starts or stops the
 * sound, and a speed bar that fills the rest of the width. The bar's value is saved under
 * pref.sound.speed, which Playback reads when a sound starts, so a change applies at the next
 * play. pause stops the sound, and resume puts back the play icon and checks storage again.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.dorlavia.hairyball.free.R;

/**
 * The panel under the game: the record button, the play button and the speed bar (0 to 100,
 * stored as pref.sound.speed).
 */
public class ControlPanel extends LinearLayout {

	/**
	 * This is static, so each new panel replaces the preferences that every panel's bar listener
	 * writes to.
	 */
	public static SharedPreferences prefs;

	public final SeekBar speedBar;
	public final ImageView playButton;
	public final PanelContent content;

	public ControlPanel(Activity activity, SharedPreferences preferences) {
		super(activity);
		prefs = preferences;
		setGravity(Gravity.CENTER_VERTICAL);

		playButton = new ImageView(activity);
		playButton.setImageResource(R.drawable.icon_play);
		content = new PanelContent(activity, createPlayback(activity, playButton));
		// A device is set while a sound plays, so the same button stops that sound; otherwise it
		// plays the last recording.
		playButton.setOnClickListener(v -> {
			if (PlaybackState.device != null) {
				content.playback.stop();
			} else {
				content.playback.play();
			}
		});

		speedBar = new SeekBar(activity);
		speedBar.setMax(100);
		speedBar.setProgress(prefs.getInt("pref.sound.speed", 33));
		// The listener is attached after the stored value is set, so loading that value does not
		// write it back; each later move is saved at once.
		speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				prefs.edit().putInt("pref.sound.speed", progress).apply();
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
			}
		});

		addView(content.recordButton);
		addView(playButton, new LayoutParams(DensityUtil.dp(60), DensityUtil.dp(60)));
		// Width 0 with weight 1 gives the bar all the width left after the two buttons.
		addView(speedBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		refresh();
	}

	/** The sound that the play button plays. */
	protected Playback createPlayback(Activity activity, ImageView playButton) {
		return new Playback(activity, playButton);
	}

	/** Recording is possible only while external storage is mounted. */
	public void refresh() {
		content.recordButton.recordButton.setEnabled(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()));
	}

	public void pause() {
		content.playback.stop();
	}

	public void resume() {
		playButton.setImageResource(R.drawable.icon_play);
		refresh();
	}

	public void hidePopups() {
		// The panel opens no popups.
	}
}
