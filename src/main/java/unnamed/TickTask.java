package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * The game tick (kind 2, the only kind), run every 100 ms from resume to pause: eases the
 * mouth's values and shows the help toast after a long press on the ball.
 */
public final class TickTask extends TimerTask {

	static final long LONG_PRESS_MS = 1000;

	public TickTask(TaskHolder holder, int kind) {
	}

	@Override
	public void run() {
		AnimationState state = Settings.animationState;
		state.first.update(state.enabled, true);
		state.second.update(state.enabled, true);
		PressState press = Engine.press;
		if (press.pressed && System.currentTimeMillis() - press.pressTime >= LONG_PRESS_MS) {
			// Once per press: the next finger down arms it again.
			press.pressed = false;
			new Handler(Looper.getMainLooper()).post(() -> GameContext.helpToast.show());
		}
	}
}
