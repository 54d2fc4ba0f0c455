/*
 * Deletes the file of each selected item, then tells every placeholder registered on the manager
 * that deletion has finished.
 */
package com.velvatra.fileclean.zen.function.clean.tiktok

import clean.tiktok.TikTokCleanItem

class DeleteVideoTask(
    private val items: MutableSet<TikTokCleanItem>,
    private val manager: TikTokCleanManager
) {

    fun run() {
        items.forEach {
           it.file.delete()
        }
        // This runs once, after a delete has been tried on every file.
        manager.apply {
            synchronized("delete") {
                for (placeholder in placeholders) {
                    placeholder.onDeleteFinished()
                }
            }
        }
    }
}
