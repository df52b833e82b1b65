package unnamed;

/**
 * Names a record button's recording: its file is id + ".pcm" in the app's folder on external
 * storage. value is the path of the last recording made, which playback plays.
 */
public final class SettingsHolder {

	public static volatile String value;

	public final String id;

	public SettingsHolder(String id) {
		this.id = id;
	}
}
