/*
 * Builds a ComponentName pointing at WorkManager's SystemJobService, resolved through the
 * application context. Loading the class sets DEFAULT_ID to 0 and calls LogTagger.prefixedTag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
	public static final int DEFAULT_ID;
	public final ComponentName componentName;
	static {
		DEFAULT_ID = 0;
		LogTagger.prefixedTag("SystemJobInfoConverter");
	}

	public SystemJobInfoConverter(Context context) {
		context = context.getApplicationContext();
		this.componentName = new ComponentName(context, SystemJobService.class);
	}
}
