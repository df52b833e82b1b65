/*
 * Records a fixed-length clip on a background thread, then hands the record button back on the UI
 * thread. onPreExecute shows the progress bar. doInBackground checks storage, opens the microphone
 * and writes raw samples to a file. onPostExecute hides the bar and enables the button again. The
 * background step returns the toast to show on failure, or null on success, when it also stores
 * the file's path in SettingsHolder.value for playback.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Recording (kind 3, the only kind here): records SECONDS of 16-bit mono PCM from the microphone
 * into the record button's file in the app's folder on external storage, then gives the button
 * back, showing the toast of what went wrong if anything did.
 */
public final class TaskRunner extends AsyncTask<Void, Void, Toast> {

	/**
	 * Samples per second. With two bytes per sample, one channel and SECONDS at 3, a recording is
	 * at most 44100 * 2 * 3 = 264600 bytes.
	 */
	public static final int RATE = 44100;
	public static final int SECONDS = 3;

	private final RecordButtonView button;

	public TaskRunner(RecordButtonView button, int kind) {
		this.button = button;
	}

	@Override
	protected void onPreExecute() {
		button.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Toast doInBackground(Void... params) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return GameContext.sdNotMountedToast;
		}
		File folder = button.getContext().getExternalFilesDir(null);
		if (folder == null) {
			return GameContext.pathNotCreatedToast;
		}
		// FileOutputStream truncates, so each recording replaces the last one made for the same
		// id.
		File file = new File(folder, button.settings.id + ".pcm");
		// This minimum size serves both as the recorder's buffer and as the largest chunk read at
		// once.
		int size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
			AudioFormat.ENCODING_PCM_16BIT, size);
		try {
			if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
				return button.toast;
			}
			recorder.startRecording();
			if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
				return button.toast;
			}
			byte[] buffer = new byte[size];
			int read;
			try (OutputStream out = new FileOutputStream(file)) {
				// left counts the bytes still wanted and drops by each read. Math.min keeps the
				// last read within the total. A read of zero or an error code ends the loop early
				// and keeps the shorter file.
				for (int left = RATE * 2 * SECONDS; left > 0; left -= read) {
					read = recorder.read(buffer, 0, Math.min(size, left));
					if (read <= 0) {
						break;
					}
					out.write(buffer, 0, read);
				}
			}
		} catch (IOException e) {
			return GameContext.pathNotCreatedToast;
		} finally {
			// Runs on every return inside the try, including the two failed-start cases. The
			// earlier storage returns happen before a recorder exists.
			recorder.release();
		}
		SettingsHolder.value = file.getPath();
		return null;
	}

	@Override
	protected void onPostExecute(Toast toast) {
		if (toast != null) {
			toast.show();
		}
		button.progressBar.setVisibility(View.INVISIBLE);
		button.label.setText(button.recordText);
		button.recordButton.setVisibility(View.VISIBLE);
		button.recordButton.setEnabled(true);
	}
}
