/*
 * Static getters read each colour from shared preferences by key, and the activity builds a screen
 * of colour pickers plus orientation and volume settings that write those same keys. Each getter's
 * key and default match a picker below, so the drawing code and the picker agree on a colour even
 * before the user has saved one.
 */
package com.dorlavia.hairyball;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceCategory;

import com.dorlavia.android.util.app.ActivitySetup;
import com.dorlavia.android.util.sound.ihm.VolumePreference;
import com.dorlavia.android.util.widget.preference.ColorPickerPreference;
import com.dorlavia.android.util.widget.preference.OrientationPreference;
import com.dorlavia.android.util.widget.preference.PPreferenceActivity;

public class Preferences extends PPreferenceActivity {

	public static int getBackgroundColor(SharedPreferences preferences) {
		return preferences.getInt("background.color", Color.BLACK);
	}

	public static int getHairyBallColor(SharedPreferences preferences) {
		return preferences.getInt("hairy.ball.color", Color.WHITE);
	}

	public static int getEyelidColor(SharedPreferences preferences) {
		return preferences.getInt("eyelid.color", defaultEyelidColor);
	}

	public static int getEyeColor(SharedPreferences preferences) {
		return preferences.getInt("eye.color", Color.WHITE);
	}

	public static int getToothColor(SharedPreferences preferences) {
		return preferences.getInt("tooth.color", Color.WHITE);
	}

	public static int getLipColor(SharedPreferences preferences) {
		return preferences.getInt("lip.color", defaultLipColor);
	}

	/**
	 * Opaque light grey, used as the default for both eyelids and lips. Both fields are set when
	 * the class loads, before any getter can read them.
	 */
	public static final int defaultEyelidColor = Color.argb(255, 230, 230, 230);
	public static final int defaultLipColor = defaultEyelidColor;

	@Override
	public final boolean isBackEnabled() {
		return true;
	}

	@Override
	protected final void buildPreferences() {
		// Replaces any current screen with a new empty one before the categories are filled.
		setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));
		
		PreferenceCategory cc = getAppCategory();
        // Keys and defaults here must stay identical to the getters above, or the picker would
        // show one colour while the ball is drawn in another.
        cc.addPreference(new ColorPickerPreference(this, "background.color",    Color.BLACK));
        cc.addPreference(new ColorPickerPreference(this, "hairy.ball.color",   Color.WHITE));
        cc.addPreference(new ColorPickerPreference(this, "eyelid.color",       defaultEyelidColor));
        cc.addPreference(new ColorPickerPreference(this, "eye.color",          Color.WHITE));
        cc.addPreference(new ColorPickerPreference(this, "tooth.color",        Color.WHITE));
        cc.addPreference(new ColorPickerPreference(this, "lip.color",          defaultLipColor));

        PreferenceCategory cp = getGeneralCategory();
        // Orientation and volume go in the general category, apart from the app's colour settings.
        cp.addPreference(new OrientationPreference(this, orientationKey));
        cp.addPreference(new VolumePreference(this));
        
        completePreferences();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivitySetup.configure(this);
		super.onCreate(savedInstanceState);
	}
	
}
