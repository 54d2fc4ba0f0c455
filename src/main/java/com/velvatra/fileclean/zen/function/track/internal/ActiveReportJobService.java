/*
 * Job service that reports active time through the shared FirebaseTracker each time the scheduler
 * starts the job.
 */
package com.velvatra.fileclean.zen.function.track.internal;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.velvatra.fileclean.zen.function.track.FirebaseTracker;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class ActiveReportJobService extends JobService {
    public static final int JOB_ID = 0;
    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        // The process's one FirebaseTracker; it reports at most once per its interval.
        FirebaseTracker tracker = FirebaseTracker.Companion.getInstance();
        tracker.reportActiveTime();
        // False tells the scheduler that the work finished inside onStartJob, so jobFinished is
        // never needed.
        return false;
    }
    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        // False means a job stopped early is not rescheduled.
        return false;
    }
}
