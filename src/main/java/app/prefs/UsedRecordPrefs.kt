/*
 * Opens a private SharedPreferences file, named either by a fixed default or by a caller-supplied
 * suffix.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.velvatra.fileclean.zen.MApp

class UsedRecordPrefs {
    val prefName: String

    constructor() {
        prefName = "sp_used_record"
    }

    constructor(name: String) {
        // Each distinct name maps to its own preferences file.
        prefName = "UnityScar${name}"
    }

    open fun getPrefs(app: MApp): SharedPreferences {
        return app.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }
}
