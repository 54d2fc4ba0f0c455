/*
 * Reads gallery settings from the inherited prefs: hidden-media visibility, included folders,
 * directory sort order, album covers stored as JSON, and the grouping for each folder.
 */
package com.velvatra.fileclean.zen.function.files.core.helpers

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import preferences.BasePreferences
import java.util.Locale

class Config(context: Context) : BasePreferences(context) {
    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * This is read once at construction, so later preference changes are not seen by this
     * instance.
     */
    val showHiddenMedia: Boolean = prefs.getBoolean("show_hidden_media", false) || prefs.getBoolean("temporarily_show_hidden", false)

    public fun getIncludedFolders() = prefs.getStringSet("included_folders", HashSet<String>())!!

    public fun getDirectorySortOrder() = prefs.getInt("directory_sort_order", 1026)

    public fun parseAlbumCovers(): ArrayList<Any> {
        val listType = object : TypeToken<List<Any>>() {}.type
        val json = prefs.getString("album_covers", "")!!
        // For a missing or empty string Gson returns null, which falls back to an empty list.
        return Gson().fromJson<ArrayList<Any>>(json, listType) ?: ArrayList(1)
    }

    fun getGroupBy(path: String): Int {
        // The key for each folder uses the lowercased path. Without it the global group_by value
        // is used, and without that, 1.
        val grouping = prefs.getInt("group_folder_" + path.lowercase(Locale.getDefault()), prefs.getInt("group_by", 1))
        // For any path other than show_all with bit 0x20 set, 33 is subtracted, so 35 becomes 2.
        return if (path != "show_all" && 0x20 and grouping != 0) {
            grouping - 33
        } else {
            grouping
        }
    }
}
