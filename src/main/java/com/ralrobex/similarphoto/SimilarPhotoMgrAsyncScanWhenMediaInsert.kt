/*
 * Rescans and regroups all images, but only when no scan is running and data is not already
 * prepared.
 */
package com.ralrobex.similarphoto

import android.content.Context

internal suspend fun SimilarPhotoMgr.asyncScanWhenMediaInsert(context: Context) {
    if (!isScanning.get() && !dataPrepared.get()) {
        isScanning.set(true)
        try {
            val images = loadAllImages(context)
            regroupAndSave(context, images)
        } finally {
            isScanning.set(false)
        }
    }
}
