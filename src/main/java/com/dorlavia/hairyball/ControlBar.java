package com.dorlavia.hairyball;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.Toast;

import unnamed.ControlPanel;
import unnamed.GameContext;
import unnamed.Playback;
import unnamed.ResourceStrings;

/**
 * The older game screen's control bar: the free version's ControlPanel, whose play button plays
 * through a Player at the stored volume. This screen does not run MainActivity.create, so the
 * recording's storage toasts and the tick's help toast are made here.
 */
public class ControlBar extends ControlPanel {

	public ControlBar(Activity activity, SharedPreferences preferences) {
		super(activity, preferences);
		GameContext.sdNotMountedToast = Toast.makeText(activity, ResourceStrings.getString("sd.not.mounted"), Toast.LENGTH_LONG);
		GameContext.pathNotCreatedToast = Toast.makeText(activity, ResourceStrings.getString("path.not.created"), Toast.LENGTH_LONG);
		GameContext.helpToast = Toast.makeText(activity, ResourceStrings.getString("press.button.help", "structure"), Toast.LENGTH_LONG);
	}

	@Override
	protected Playback createPlayback(Activity activity, ImageView playButton) {
		return new Player(activity, playButton);
	}
}
