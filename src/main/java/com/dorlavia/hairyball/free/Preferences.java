/*
 * Builds the settings screen in code. createContent inflates the layout, fills the preference
 * screen, styles the list and attaches an ad controller, first starting an analytics session and
 * creating a controller when none exists. The screen holds share and follow entries, a Colors
 * category with six color keys, a Miscellaneous category with the native-orientation switch and an
 * info entry, then a reset entry and a paid-version entry.
 */
package com.dorlavia.hairyball.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListView;

import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.ClassRegistry;
import unnamed.ColorPreference;
import unnamed.ColorPreferenceActivity;
import unnamed.InfoPreference;
import unnamed.OrientationChangeListener;
import unnamed.OrientationPreference;
import unnamed.PreferenceClickListener;
import unnamed.ResetPreference;
import unnamed.ResourceStrings;
import unnamed.StringLookup;
import unnamed.StyleHelper;

public class Preferences extends ColorPreferenceActivity {

	{
		// An instance initializer, so each new Preferences registers its runtime class, including
		// any subclass.
		ClassRegistry.register(getClass());
	}
	
	@Override
	public final void createContent() {
		getLayoutInflater().inflate(layoutId, null);
		populatePreferences();
		configureList();
		ListView listView = getListView();
		// A cache color hint of 0 (transparent) stops the list from painting a solid color behind
		// rows while scrolling.
		listView.setCacheColorHint(0);
		if (StyleHelper.getDefaultStyle().containsText("style.text.title.color")) {
			// The divider fades from transparent at both ends to the title color in the middle; it
			// is set only when the style defines that color.
			GradientDrawable divider = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] { 0, StyleHelper.getColor("style.text.title.color"), 0 });
			listView.setDivider(divider);
			// The height is in pixels, not dp.
			listView.setDividerHeight(2);
		}

		if (adController == null) {
			Analytics.tracker.startSession(this);
			adController = AdManager.getInstance().createController(false, this);
		}

		if (adController != null) {
			adController.attachPreferences(getPreferenceScreen());
		}
	}

	public final void populatePreferences() {
		setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));

		Preference imageShare = createPreference(R.drawable.ic_action_share, "share");
		imageShare.setOnPreferenceClickListener(new PreferenceClickListener(this, 1));
		// Lower orders sort first, so share at -4 comes before follow at -3 and before any entry
		// with a higher order.
		imageShare.setOrder(-4);

		Preference imageFacebook = createPreference(R.drawable.ic_action_facebook, "follow.us");
		imageFacebook.setOnPreferenceClickListener(new PreferenceClickListener(this, 2));
		imageFacebook.setOrder(-3);

		String colorsCategoryTitle = ResourceStrings.getString("colors", "android-util");
		PreferenceCategory colorCategory = new PreferenceCategory(this);
		colorCategory.setTitle(colorsCategoryTitle);
		getPreferenceScreen().addPreference(colorCategory);

		// Black matches MainActivity's default.
		colorCategory.addPreference(new ColorPreference(this, "background.color", Color.BLACK));
		colorCategory.addPreference(new ColorPreference(this, "hairy.ball.color", Color.WHITE));
		colorCategory.addPreference(new ColorPreference(this, "eyelid.color", ColorPreferenceActivity.eyelidColor));
		colorCategory.addPreference(new ColorPreference(this, "eye.color", Color.WHITE));
		colorCategory.addPreference(new ColorPreference(this, "tooth.color", Color.WHITE));
		colorCategory.addPreference(new ColorPreference(this, "lip.color", ColorPreferenceActivity.lipColor));

		String miscCategoryTitle = ResourceStrings.getString("miscellaneous", "android-util");
		PreferenceCategory miscCategory = new PreferenceCategory(this);
		miscCategory.setTitle(miscCategoryTitle);
		getPreferenceScreen().addPreference(miscCategory);

		SharedPreferences preferences = sharedPreferences;
		OrientationPreference symbOrientation = new OrientationPreference(this);
		symbOrientation.setKey("orientation.native");
		symbOrientation.setTitle(StringLookup.getTitle("orientation.native"));
		symbOrientation.setDefaultValue(true);

		symbOrientation.setOnPreferenceChangeListener(new OrientationChangeListener(this, preferences));
		// A stored portrait flag wins; only when it is missing is it worked out from the display
		// and saved, so later visits reuse that first result.
		boolean portrait = true;
		if (preferences.contains("orientation.native.portrait")) {
			// The false default is never used, since contains was checked just before.
			portrait = preferences.getBoolean("orientation.native.portrait", false);
		} else {
			// natural orientation is portrait unless the display is at least as wide as high
			WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			if (windowManager != null) {
				Display display = windowManager.getDefaultDisplay();
				// For example, a 1080x1920 display stays portrait, while 1920x1080 or a square
				// display becomes landscape.
				if (display != null && display.getWidth() >= display.getHeight()) {
					portrait = false;
				}
			}
			// apply updates the in-memory values at once and writes to disk in the background.
			preferences.edit().putBoolean("orientation.native.portrait", portrait).apply();
		}
		// The summary names the natural orientation, not the state of the switch.
		String name = ResourceStrings.getString(portrait ? "orientation.portrait" : "orientation.landscape", "android-util");
		symbOrientation.setSummary(name);
		miscCategory.addPreference(symbOrientation);

		miscCategory.addPreference(new InfoPreference(this));

		Preference reset = new ResetPreference(this);
		reset.setTitle(ResourceStrings.getString("preference.reset.title", "android-util"));
		reset.setOnPreferenceClickListener(new PreferenceClickListener(this, 0));
		// Reset is added directly to the screen, after both categories, not inside Miscellaneous.
		getPreferenceScreen().addPreference(reset);

		Preference paidVersion = createPreference(0, "paid.version");
		paidVersion.setOnPreferenceClickListener(new PreferenceClickListener(this, 3));

	}



}
