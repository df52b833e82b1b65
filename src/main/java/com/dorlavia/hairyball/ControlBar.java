package com.dorlavia.hairyball;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import unnamed.ControlPanel;
import unnamed.GameContext;
import unnamed.ResourceStrings;

/**
 * The older game screen's control bar: the free version's ControlPanel. This screen does not
 * run MainActivity.create, so the recording's storage toasts are made here.
 */
public class ControlBar extends ControlPanel {

	public ControlBar(Activity activity, SharedPreferences preferences) {
		super(activity, preferences);
		GameContext.sdNotMountedToast = Toast.makeText(activity, ResourceStrings.getString("sd.not.mounted"), Toast.LENGTH_LONG);
		GameContext.pathNotCreatedToast = Toast.makeText(activity, ResourceStrings.getString("path.not.created"), Toast.LENGTH_LONG);
	}
}
