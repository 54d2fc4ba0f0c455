package c7v8BUf55QXWwBno

/** A task without arguments, run on a worker thread by ThreadUtils.ensureBackgroundThread. */
interface c1be4xt04OPwGrSUP : () -> Unit
