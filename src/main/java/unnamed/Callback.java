package unnamed;

/**
 * Told when a banner has loaded; kind 0x0a attaches it and schedules its refresh, unless the
 * manager was destroyed meanwhile (loading cleared).
 */
public final class Callback implements Runnable {

	public final BannerAdManager manager;
	public final int kind;

	public Callback(BannerAdManager manager, int kind) {
		this.manager = manager;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 0x0a && manager.loading) {
			manager.loading = false;
			manager.attachBannerView();
			manager.handler.postDelayed(manager.refreshTask, manager.refreshDelayMs);
		}
	}
}
