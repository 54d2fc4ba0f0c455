package c7v8BUf55QXWwBno

/** A task without arguments, run on a worker thread by ThreadUtils.runOnUiThread. */
interface c1be4xt04OPwGrSUP : () -> Unit
