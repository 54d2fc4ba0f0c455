/*
 * Passes every emitted value to ZFFileManagerActivity.updateTabs as a list of Medium; every mode
 * branch makes the same call, so mode does not change the result. The cast checks only that the
 * value is a List, so a non-list value throws there.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.lifecycle.Observer
import com.velvatra.fileclean.zen.function.files.core.models.Medium

class FileListObserver(
    @JvmField val activity: ZFFileManagerActivity,
    @JvmField val mode: Int
) : Observer<Any> {

    override fun onChanged(fileList: Any) {
        when (mode) {
            0 -> ZFFileManagerActivity.updateTabs(activity, fileList as List<Medium>)
            1 -> ZFFileManagerActivity.updateTabs(activity, fileList as List<Medium>)
            2 -> ZFFileManagerActivity.updateTabs(activity, fileList as List<Medium>)
            3 -> ZFFileManagerActivity.updateTabs(activity, fileList as List<Medium>)
            else -> ZFFileManagerActivity.updateTabs(activity, fileList as List<Medium>)
        }
    }
}
