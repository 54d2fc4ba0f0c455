/*
 * Reads storage settings and sort order from the private "Prefs" file, with defaults for missing
 * keys.
 */
package app.settings

import android.content.Context
import com.velvatra.fileclean.zen.R
import java.util.Locale

open class StoragePrefs(context: Context) {
    val appContext =  context
    val prefs = appContext.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    val otgPartition: String
        get() = prefs.getString("otg_partition_2", "")!!

    val otgRealPath: String
        get() = prefs.getString("otg_real_path_2", "")!!

    val otgTreeUri: String
        get() = prefs.getString("otg_tree_uri_2", "")!!

    /**
     * The helper default is computed only when the key is absent; otherwise the stored string is
     * returned.
     */
    val internalStoragePath: String
        get() = prefs.getString("internal_storage_path", if (prefs.contains("internal_storage_path")) "" else 
            com.simplemobiletools.commons.extensions.c1be4xt04OPwGrSUP.RuwgKJ8oXuk5ZJJygJBVPtv5(appContext))!!

    /**
     * A per-folder key, lowercased with a fixed locale, overrides the global sort_order, which
     * falls back to a resource integer.
     */
    fun getSortOrder(currentPath: String): Int {
        return prefs.getInt("sort_folder_${currentPath.lowercase(Locale.ROOT)}",
            prefs.getInt("sort_order", appContext.resources.getInteger(R.integer.l)))
    }
}
