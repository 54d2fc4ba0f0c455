/*
 * A callback that records each path's visibility flag in the caller's map, and a repeated path
 * overwrites its earlier value.
 */
package com.velvatra.fileclean.zen.function.files.core.helpers

class FoldersToScanNomediaHandler(private val folderNomediaStatuses: HashMap<String, Boolean>) : (String, Boolean) -> Unit {
    override fun invoke(path: String, shouldFolderBeVisible: Boolean) {
        folderNomediaStatuses[path] = shouldFolderBeVisible
    }
}
