package app.settings

/** A task without arguments, run on a worker thread by ThreadUtils.ensureBackgroundThread. */
interface BackgroundTask : () -> Unit
