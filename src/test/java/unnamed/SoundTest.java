/*
 * Exercises recording and playback on the game screens against Robolectric's audio shadows. Each
 * test starts from a game screen built on mounted storage with a microphone feature and no
 * recording path in SettingsHolder.value, and it clicks the record button reached through the
 * control panel. Recording reads from a fake audio source into a file. Playback is caught by an
 * audio data listener that blocks on a latch, so the test can inspect state while a write is held
 * and then let it go. waitFor polls the main looper while background work finishes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import com.dorlavia.hairyball.ControlBar;
import com.dorlavia.hairyball.Launcher;
import com.dorlavia.hairyball.free.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	private static final String MIC = Manifest.permission.RECORD_AUDIO;

	/**
	 * These are set fresh by start for each test and closed by finish.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private Button record;

	@Before
	public void start() {
		// Clearing the path makes recording tests write a new file and lets playback tests point
		// at their own.
		SettingsHolder.value = null;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// The feature is declared after setup, so it counts for clicks made later. Tests that need
		// it off switch it back.
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
		record = activity.controlPanel.content.recordButton.recordButton;
	}

	@After
	public void finish() {
		// Pause cancels this screen's tick, which would otherwise run on in later tests.
		controller.close();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 1000 times at 10 ms, about 10 s, idling the looper so that posted results
		// land. The final assert fails if the condition never held.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void recordsTheMicrophoneThenPlaysItAtTheSpeedWithTheMouthUntilPause() throws Exception {
		ByteArrayOutputStream heard = new ByteArrayOutputStream();
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				// Each byte is derived from how many bytes were already handed out (0, 7, 14,
				// ...), so the file can be compared byte for byte with heard. Returning size makes
				// every read full.
				for (int i = 0; i < size; i++) {
					data[offset + i] = (byte) (heard.size() * 7);
					heard.write(data[offset + i]);
				}
				return size;
			}
		});
		shadowOf(activity.getApplication()).grantPermissions(MIC);
		record.performClick();
		// The button is disabled while the recording runs and enabled again once it is done.
		assertFalse(record.isEnabled());
		waitFor(record::isEnabled);
		byte[] file = Files.readAllBytes(Paths.get(SettingsHolder.value));
		// The file holds two bytes for each of RATE samples per second, over SECONDS seconds.
		assertEquals(TaskRunner.RATE * 2 * TaskRunner.SECONDS, file.length);
		assertArrayEquals(heard.toByteArray(), file);

		List<AudioFormat> formats = new ArrayList<>();
		List<Float> levels = new ArrayList<>();
		CountDownLatch written = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		// The listener records the format and the mouth target at the moment of the write, then
		// blocks the audio thread until release, which holds playback mid-write.
		ShadowAudioTrack.addAudioDataListener((track, bytes, format) -> {
			formats.add(format);
			levels.add(Settings.animationState.enabled ? Settings.animationState.first.target : -1f);
			written.countDown();
			try {
				release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		});
		activity.controlPanel.speedBar.setProgress(100);
		activity.controlPanel.playButton.performClick();
		assertTrue(written.await(5, TimeUnit.SECONDS));
		// At speed 100 the track's rate is expected to be RATE × 117 / 50, a factor of 2.34.
		assertEquals(TaskRunner.RATE * 117 / 50, formats.get(0).getSampleRate());
		assertTrue(levels.get(0) > 0.5f);

		// Pause is expected to drop the device at once, while the audio thread is still blocked.
		controller.pause();
		assertNull(PlaybackState.device);
		release.countDown();
		waitFor(() -> !Settings.animationState.enabled);
		// Only one write was seen, so playback stopped after pause instead of writing on.
		assertEquals(1, formats.size());
	}

	@Test
	public void olderScreenPlaysAtTheStoredVolumeWithTheMouthAndNothingOnResume() throws Exception {
		// Only the older screen's tick runs.
		controller.pause();
		// Only odd-index bytes are non-zero in this 8192-byte file, and the test expects the mouth
		// level to rise above 0.5 from it.
		byte[] loud = new byte[8192];
		for (int i = 1; i < loud.length; i += 2) {
			loud[i] = 0x70;
		}
		File recording = new File(activity.getExternalFilesDir(null), "loud.pcm");
		Files.write(recording.toPath(), loud);
		SettingsHolder.value = recording.getPath();
		// Volume 40 is committed before the older screen is built, so that screen reads it.
		activity.preferences.edit().putInt("sound.volume", 40).commit();
		ActivityController<Launcher> older = Robolectric.buildActivity(Launcher.class).setup();
		// A pause and resume must not start playback by themselves.
		older.pause().resume();
		assertNull(PlaybackState.device);

		List<Float> volumes = new ArrayList<>();
		CountDownLatch written = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		ShadowAudioTrack.addAudioDataListener((track, bytes, format) -> {
			volumes.add(ReflectionHelpers.getField(track, "mLeftVolume"));
			written.countDown();
			try {
				release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		});
		ControlBar bar = ReflectionHelpers.getField(older.get(), "controlBar");
		bar.playButton.performClick();
		assertTrue(written.await(5, TimeUnit.SECONDS));
		// A stored 40 becomes 0.4 on the track, the stored value divided by 100.
		assertEquals(0.4f, volumes.get(0), 1e-6);
		// The mouth opens past 0.5 while the write is held. After release the device is dropped
		// and the level falls below 0.05.
		waitFor(() -> Settings.animationState.first.value > 0.5f);
		release.countDown();
		waitFor(() -> PlaybackState.device == null && Settings.animationState.first.value < 0.05f);
		older.pause().stop().destroy();
	}

	@Test
	public void refusedOrMissingMicrophoneShowsNoRecording() {
		// Without a microphone the user is never asked.
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, false);
		record.performClick();
		// Without the feature, no permission request is recorded at all.
		assertNull(shadowOf(activity).getLastRequestedPermission());

		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
		record.performClick();
		assertEquals(MIC, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		activity.onRequestPermissionsResult(ViewClickListener.REQUEST_RECORD, new String[] {MIC},
			new int[] {PackageManager.PERMISSION_DENIED});
		// Refusal shows the toast and leaves the button enabled, so no recording started.
		assertEquals(ResourceStrings.get("permissions.refused.toast"), ShadowToast.getTextOfLatestToast());
		assertTrue(record.isEnabled());
	}

	@Test
	public void rationaleDialogRefusesOnRefuseAndCancelAndAsksOnAuthorize() throws Exception {
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(MIC, true);
		// With the rationale flag set, the click shows an explaining dialog first, and its
		// negative button counts as a refusal.
		record.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(ResourceStrings.get("android.permission.title"), shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ResourceStrings.get("permissions.refused.toast"), ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		record.performClick();
		// Cancelling the dialog is also a refusal, and the permission is still never requested.
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ResourceStrings.get("permissions.refused.toast"), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getLastRequestedPermission());

		// The positive button asks with REQUEST_RECORD, and granting starts a recording that
		// disables the button until it is done.
		record.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ViewClickListener.REQUEST_RECORD, shadowOf(activity).getLastRequestedPermission().requestCode);
		activity.onRequestPermissionsResult(ViewClickListener.REQUEST_RECORD, new String[] {MIC},
			new int[] {PackageManager.PERMISSION_GRANTED});
		assertFalse(record.isEnabled());
		waitFor(record::isEnabled);
	}

	@Test
	public void noStorageShowsItsToastAndEjectAndMountRefreshThePanel() throws Exception {
		shadowOf(activity.getApplication()).grantPermissions(MIC);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// With unmounted storage the attempt ends with the not-mounted toast, and the button comes
		// back.
		record.performClick();
		waitFor(record::isEnabled);
		assertEquals(ResourceStrings.get("sd.not.mounted"), ShadowToast.getTextOfLatestToast());

		// An eject disables the button.
		broadcast(Intent.ACTION_MEDIA_EJECT);
		assertFalse(record.isEnabled());
		// After an eject, a mount counts only once the unmount has come.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		broadcast(Intent.ACTION_MEDIA_MOUNTED);
		assertFalse(record.isEnabled());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		broadcast(Intent.ACTION_MEDIA_UNMOUNTED);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		broadcast(Intent.ACTION_MEDIA_MOUNTED);
		assertTrue(record.isEnabled());
	}

	private void broadcast(String action) {
		// Broadcasts are delivered on the main looper, so the idle runs the receivers before the
		// caller checks.
		activity.sendBroadcast(new Intent(action, Uri.parse("file:///sdcard")));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
