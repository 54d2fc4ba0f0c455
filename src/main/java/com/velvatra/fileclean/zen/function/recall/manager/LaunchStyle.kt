package com.velvatra.fileclean.zen.function.recall.manager

data class LaunchStyle(
    //[notification|dialog|fsi_dialog]
    val notification: String?,
    val dialog: String?,
    val fsiDialog: String?,
) {

    fun getShowAndClickTrackValue(): String {
        val tracks = mutableListOf<String>()
        if(!notification.isNullOrEmpty()) {
            tracks.add("notification")
        }
        if(!dialog.isNullOrEmpty()) {
            tracks.add("dialog")
        }
        // fsiDialog is never included. The default ", " separator gives "notification, dialog", or
        // "" when neither is set.
        return tracks.joinToString{ "${if(it[0].isDigit()) "_" else ""}$it" }
    }
}
