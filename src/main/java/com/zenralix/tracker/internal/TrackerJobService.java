/*
 * Scheduled job that reports the build configuration through AppUtils each time it starts,
 * finishing at once; onStopJob returning false asks the scheduler not to reschedule an interrupted
 * run.
 */
package com.zenralix.tracker.internal;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.util.AppUtils;

public class TrackerJobService extends JobService {
    public static final int jobId = 0;

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        AppUtils.getInstance(this).reportBuildConfig();
        // Returning false marks the job finished once reportBuildConfig returns.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
