/*
 * Builds a record control as one vertical stack: a status label, a frame holding an icon with a
 * hidden indeterminate progress bar over it, and a styled record button. Subclasses supply the
 * resource and size hooks. The click listener is built with this view cast to
 * DefaultRecordButtonView, so only that subclass can be constructed without a ClassCastException.
 * startProgress switches the label to the stop text, hides and disables the button, and starts a
 * TaskRunner.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavia.android.util.Style;
import com.dorlavia.hairyball.free.R;
import com.dorlavia.util.Pair;

import java.util.HashMap;

public abstract class RecordButtonView extends LinearLayout {

	public final String stopText;
	public final String pausedText;
	public final String recordText;
	public final Button recordButton;
	public final Toast toast;
	public final SettingsHolder settings;
	public final TextView label;
	public final ProgressBar progressBar;

	public RecordButtonView(final Context context, final String id, final String recordText,
		final String pausedText, final String stopText, final int drawable,
		final int progressBarSizeDp, final int sizePaddingDp) {

		super(context);

		toast = Toast.makeText(context, ResourceStrings.getString("unable.to.start.recording", "android-util"),
			Toast.LENGTH_SHORT);

		this.settings = new SettingsHolder(id);

		this.recordText = recordText;
		this.pausedText = pausedText;
		this.stopText = stopText;

		recordButton = new Button(context);

		StyleHelper.applyTextStyle(recordButton, "style.button.text.size", "style.button.text.color");
		// The text color is only replaced when the style defines one; otherwise the button keeps
		// its default text color.
		if (StyleHelper.getStyleSet().contains("style.button.text.color")) {
			final int textColor = StyleHelper.getColor("style.button.text.color");
			final int pressedTextColor;
			if (StyleHelper.getStyleSet().contains("style.button.pressed.text.color")) {
				pressedTextColor = StyleHelper.getColor("style.button.pressed.text.color");
			} else {
				// Without a pressed color in the style, pressed and disabled text falls back to
				// gray.
				pressedTextColor = Color.GRAY;
			}
			// shared key object, reused for the cache lookup
			final Pair<Integer, Integer> colorKey = StyleHelper.colorKey;
			colorKey.setFirst(textColor);
			colorKey.setSecond(pressedTextColor);
			final HashMap<Pair<Integer, Integer>, ColorStateList> colorStateLists = StyleHelper.colorStateLists;
			ColorStateList colorStateList = colorStateLists.get(colorKey);
			if (colorStateList == null) {
				// ColorStateList takes the first state set that matches, and the empty set matches
				// anything, so it must stay last: pressed or disabled uses pressedTextColor, and
				// any other state uses textColor.
				final int[][] states = {{android.R.attr.state_pressed}, {-android.R.attr.state_enabled}, new int[0]};
				final int[] colors = {pressedTextColor, pressedTextColor, textColor};
				colorStateList = new ColorStateList(states, colors);
				colorStateLists.put(new Pair<>(textColor, pressedTextColor), colorStateList);
			}
			recordButton.setTextColor(colorStateList);
		}
		StyleHelper.loadButtonBackground();
		final int buttonBackground = StyleHelper.buttonBackground;
		// Zero means the style gave no background resource.
		if (buttonBackground != 0) {
			recordButton.setBackgroundResource(buttonBackground);
		}
		recordButton.setTypeface(
			StyleHelper.getTypeface(recordButton.getContext(), Style.TYPE_TYPEFACE.BUTTON));

		recordButton.setSoundEffectsEnabled(false);

		final int progressBarSize = DensityUtil.dpToPx(progressBarSizeDp);
		final int sizePadding = DensityUtil.dpToPx(sizePaddingDp);

		// the button size and background are fixed for this view
		getSizeButton();
		final int buttonSize = DensityUtil.dpToPx(60);

		recordButton.setLayoutParams(new LayoutParams(buttonSize, buttonSize));
		getBackgroundRecResource();
		getBackgroundRecResource();
		// Replaces any style background set above, so the rec drawable is what the button shows.
		recordButton.setBackgroundResource(R.drawable.rec);

		recordButton.setOnClickListener(new ViewClickListener((DefaultRecordButtonView) this, 3));

		// The icon and the progress bar each sit in a centered layout of the same size inside the
		// frame, and the bar is added second, so it draws over the icon when shown.
		FrameLayout frame = new FrameLayout(getContext());
		frame.setPadding(0, sizePadding, 0, sizePadding);
		LinearLayout leLoader = new LinearLayout(getContext());
		leLoader.setGravity(Gravity.CENTER);

		ImageView micro = new ImageView(getContext());
		micro.setImageResource(drawable);
		micro.setLayoutParams(new LayoutParams(progressBarSize, progressBarSize));
		leLoader.addView(micro);

		frame.addView(leLoader);

		LinearLayout leProgress = new LinearLayout(getContext());
		leProgress.setGravity(Gravity.CENTER);

		progressBar = new ProgressBar(getContext());
		progressBar.setMax(100);
		progressBar.setProgress(0);
		progressBar.setSecondaryProgress(20);
		progressBar.setIndeterminate(true);
		// Starts hidden, so only the icon shows in the frame.
		progressBar.setVisibility(INVISIBLE);
		progressBar.setLayoutParams(new LayoutParams(progressBarSize, progressBarSize));
		// Uses the same drawable as the icon, so the spinner keeps that image behind it.
		progressBar.setBackgroundResource(drawable);
		leProgress.addView(progressBar);

		frame.addView(leProgress);

		label = new TextView(getContext());
		label.setGravity(Gravity.CENTER);

		label.setText(recordText);
		label.setTextColor(Color.WHITE);
		label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);

		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout linearLayoutButton = new LinearLayout(getContext());
		linearLayoutButton.setGravity(Gravity.CENTER);
		linearLayoutButton.addView(recordButton);
		// Adding order fixes the on-screen order from top to bottom: label, frame, button.
		linearLayout.addView(label);
		linearLayout.addView(frame);
		linearLayout.addView(linearLayoutButton);
		this.addView(linearLayout);
	}

	public abstract int getBackgroundStopResource();

	public abstract int getBackgroundRecResource();

	public abstract int getSizeButton();

	public final void startProgress() {
		View button = this.recordButton;
		// With a null stopText, the label and the button's visibility stay unchanged, but the
		// button is still disabled below.
		if (stopText != null) {
			label.setText(stopText);
			button.setVisibility(View.INVISIBLE);
		}
		button.setEnabled(false);
		new TaskRunner(this, 3).execute();
	}
}
