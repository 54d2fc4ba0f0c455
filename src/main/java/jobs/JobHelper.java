package jobs;

import android.app.job.JobInfo;

/**
 * API 28 call kept apart from its callers (as WidgetLayoutUtils.markExpedited is for API 31): on
 * API 28 to 30, where jobs can't be expedited, a job asked for while the app is in the foreground is
 * marked important.
 */
public final class JobHelper {
    private JobHelper() {
    }

    public static JobInfo.Builder prepare(JobInfo.Builder builder) {
        return builder.setImportantWhileForeground(true);
    }
}
