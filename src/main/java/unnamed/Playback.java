package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.dorlavia.hairyball.free.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays the last recording with an AudioTrack at the speed stored from the control panel's bar,
 * on its own thread, and moves the mouth with the sound's level while it plays.
 */
public class Playback {

	protected final Context context;
	private final ImageView playButton;

	/** playButton shows play or stop; null where there is none. */
	public Playback(Context context, ImageView playButton) {
		this.context = context;
		this.playButton = playButton;
	}

	protected float volume() {
		return 1f;
	}

	/** Plays the last recording, if any, stopping the sound already playing. */
	public void play() {
		PlaybackState.stop();
		String path = SettingsHolder.value;
		if (path == null) {
			return;
		}
		int speed = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref.sound.speed", 33);
		// 33, the bar's default, plays at the recorded rate; 0 at about a third, 100 at 2.34 times.
		int rate = TaskRunner.RATE * (speed + 17) / 50;
		int size = AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
			AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
		track.setVolume(volume());
		Device device = new Device();
		PlaybackState.device = device;
		showIcon(R.drawable.icon_stop);
		new Thread(() -> play(device, track, path)).start();
	}

	public void stop() {
		PlaybackState.stop();
	}

	private void play(Device device, AudioTrack track, String path) {
		AnimationState mouth = Settings.animationState;
		byte[] buffer = new byte[4096];
		try (InputStream in = new FileInputStream(path)) {
			track.play();
			mouth.enabled = true;
			int read;
			while ((read = in.read(buffer)) > 0) {
				while (device.state == Device.PAUSED) {
					Thread.sleep(50);
				}
				if (device.state == Device.STOPPED) {
					break;
				}
				// The loudest 16-bit little-endian sample of the chunk, from 0 to 1, opens the mouth.
				int peak = 0;
				for (int i = 0; i + 1 < read; i += 2) {
					peak = Math.max(peak, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
				}
				mouth.first.target = peak / 32768f;
				mouth.second.target = peak / 32768f;
				track.write(buffer, 0, read);
			}
		} catch (IOException | InterruptedException e) {
			// the sound ends here
		}
		track.release();
		if (PlaybackState.device == device) {
			PlaybackState.device = null;
		}
		// A sound started meanwhile keeps the mouth and the stop icon.
		if (PlaybackState.device == null) {
			mouth.enabled = false;
			showIcon(R.drawable.icon_play);
		}
	}

	private void showIcon(int icon) {
		if (playButton != null) {
			playButton.post(() -> playButton.setImageResource(icon));
		}
	}
}
