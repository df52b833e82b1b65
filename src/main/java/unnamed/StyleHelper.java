package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.dorlavia.android.util.Style;
import com.dorlavia.util.Pair;

import java.util.HashMap;
import java.util.Set;

/**
 * The app's default style (the "style" bundle) and the colour state lists built from it.
 */
public abstract class StyleHelper {

	public static final Pair<Integer, Integer> colorKey = new Pair<>(0, 0);
	public static final HashMap<Pair<Integer, Integer>, ColorStateList> colorStateLists = new HashMap<>();
	public static int buttonBackground;
	private static Style defaultStyle;

	public static Style getDefaultStyle() {
		if (defaultStyle == null) {
			defaultStyle = new Style("style");
		}
		return defaultStyle;
	}

	public static Set<String> getStyleSet() {
		return getDefaultStyle().keySet();
	}

	public static int getColor(String key) {
		return getDefaultStyle().getColor(key);
	}

	/** Applies the size (in dp) and the colour that the style gives, where it gives them. */
	public static void applyTextStyle(TextView view, String sizeKey, String colorKey) {
		Style style = getDefaultStyle();
		if (style.containsText(sizeKey)) {
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(style.getText(sizeKey)));
		}
		if (style.containsText(colorKey)) {
			view.setTextColor(style.getColor(colorKey));
		}
	}

	/** The default style names no button background drawable, so buttonBackground stays 0. */
	public static void loadButtonBackground() {
		buttonBackground = 0;
	}

	public static Typeface getTypeface(Context context, Style.TYPE_TYPEFACE type) {
		return type == Style.TYPE_TYPEFACE.BUTTON ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
	}
}
