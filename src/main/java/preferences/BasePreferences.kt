package preferences

import android.content.Context
import android.content.SharedPreferences

/** The base of the file index's settings: one private preferences file. */
open class BasePreferences(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
}
