package unnamed;

/**
 * Told the result of each permission asked for through PermissionRequests.
 */
public interface PermissionGrantListener {

	void onPermissionResult(String permission, boolean granted);
}
