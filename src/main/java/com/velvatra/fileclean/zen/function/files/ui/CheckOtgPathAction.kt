/*
 * Finds a removable storage root and records it as the OTG path in the preferences from config. It
 * takes the app's external files directories, trims each to its volume root, and picks the first
 * root whose last segment is not empty and differs from that of EventFacade.storageRoot. A match
 * sets a handled flag, stores the segment, and adds it to the included folders.
 */
package com.velvatra.fileclean.zen.function.files.ui

import com.velvatra.fileclean.zen.function.files.core.extensions.config
import kotlinx.reflect.full.EventFacade

// Stores the first storage directory whose last path segment matches neither reference path as the OTG path
class CheckOtgPathAction(private val activity: ZFFileManagerActivity) : () -> Unit {
    override fun invoke() {
        // For example, "/storage/X/Android/data/pkg/files" becomes "/storage/X"; null entries for
        // unavailable volumes are dropped.
        val patha = activity.context.getExternalFilesDirs(null).mapNotNull { it?.absolutePath?.substringBefore("/Android") }
        if(patha!=null){
            val req = patha.firstOrNull{ path -> path.substringAfterLast('/') != EventFacade.storageRoot(activity.context).substringAfterLast('/') && path.substringAfterLast('/') != "" }
            if(req!=null){
                config(activity.context).prefs.edit().putBoolean("was_otg_handled_2", true).apply()

                config(activity.context).prefs.edit().putString("otg_real_path_2", req.substringAfterLast('/')).apply()

                // A new HashSet takes the current folders, so the segment is added only once
                // before the set is written back.
                HashSet(config(activity.context).getIncludedFolders()).also {
                    it.add(req.substringAfterLast('/'))
                    config(activity.context).prefs.edit()
                        .remove("included_folders").putStringSet("included_folders", it).apply()
                }
            }
        }
    }

}
