package jobs;

import android.app.job.JobInfo;

/**
 * Ends the builder chain of a one-off job after its version-specific marks and its network need are
 * set; those are all the job asks for, so the builder is handed back as it is.
 */
public final class JobCompat {
    private JobCompat() {
    }

    public static JobInfo.Builder applyBuilder(JobInfo.Builder builder) {
        return builder;
    }
}
