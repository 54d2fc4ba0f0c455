package tracking

/** Marks a confirmed delete of the file pages in the file index's trace. */
object SucTracker {
    fun report() = FileEventTracker.log("delete confirmed")
}
