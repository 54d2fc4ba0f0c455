package com.velvatra.fileclean.zen.function.files.ui

import androidx.lifecycle.Observer

class FileListObserver(
    @JvmField val activity: ZFFileManagerActivity,
    @JvmField val mode: Int
) : Observer<Any> {

    override fun onChanged(fileList: Any) {
        // Every mode refreshes the same way. The cast is unchecked: a non-list value throws here,
        // and wrong element types fail only when read.
        when (mode) {
            0 -> ZFFileManagerActivity.refreshFiles(activity, fileList as List<ZFileItem>)
            1 -> ZFFileManagerActivity.refreshFiles(activity, fileList as List<ZFileItem>)
            2 -> ZFFileManagerActivity.refreshFiles(activity, fileList as List<ZFileItem>)
            3 -> ZFFileManagerActivity.refreshFiles(activity, fileList as List<ZFileItem>)
            else -> ZFFileManagerActivity.refreshFiles(activity, fileList as List<ZFileItem>)
        }
    }
}
