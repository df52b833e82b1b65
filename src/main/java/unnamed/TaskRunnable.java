package unnamed;

/**
 * A banner manager's task; kind 0x0f loads a new banner into the same place.
 */
public final class TaskRunnable implements Runnable {

	public final BannerAdManager manager;
	public final int kind;

	public TaskRunnable(BannerAdManager manager, int kind) {
		this.manager = manager;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 0x0f) {
			manager.loadBanner(manager.adSlot, manager.showAtTop);
		}
	}
}
