package unnamed;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/**
 * Click on the record button (kind 3, the only kind here): asks for RECORD_AUDIO, the button
 * hearing the answer.
 */
public final class ViewClickListener implements View.OnClickListener {

	public static final int REQUEST_RECORD = 1;

	private final DefaultRecordButtonView button;

	public ViewClickListener(DefaultRecordButtonView button, int kind) {
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		ArrayList<String> permissions = new ArrayList<>();
		permissions.add(Manifest.permission.RECORD_AUDIO);
		PermissionRequests.requestPermissions((Activity) button.getContext(), button, REQUEST_RECORD, permissions);
	}
}
