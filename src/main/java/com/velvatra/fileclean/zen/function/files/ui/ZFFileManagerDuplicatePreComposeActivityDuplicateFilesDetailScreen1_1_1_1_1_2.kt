/*
 * Handles a click on the top item by sending the listener one of two event ids, chosen by the
 * owner's mode.
 */
package com.velvatra.fileclean.zen.function.files.ui

/** Click on the top item of the duplicate files list. */
internal class ZFFileManagerDuplicatePreComposeActivityDuplicateFilesDetailScreen1_1_1_1_1_2(
    private val owner: ZFFileManagerDuplicatePreComposeActivity,
    private val onTopItemClickListener: ValueListener
) : () -> Unit {
    override fun invoke() {
        // The mode is read at click time, not when the handler was built. Any mode other than
        // DEFAULT_MODE sends the SELECTED_ALL id.
        if (owner.mode != DEFAULT_MODE) {
            onTopItemClickListener.onEvent(ClickViewIds.DUPLICATE_FILES_DETAILS_SELECTED_ALL)
        } else {
            onTopItemClickListener.onEvent(ClickViewIds.DUPLICATE_FILES_DETAILS_SELECT_ALL)
        }
    }
}
