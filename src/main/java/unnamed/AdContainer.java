package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlavia.hairyball.free.R;

/**
 * A LinearLayout with the logo in its centre: the loading screens' view, and the box an AdSlot
 * places its banner in.
 */
public class AdContainer extends LinearLayout {

	public final ImageView logo;

	public AdContainer(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		logo = new ImageView(context);
		logo.setImageResource(R.drawable.logo);
		addView(logo);
	}
}
