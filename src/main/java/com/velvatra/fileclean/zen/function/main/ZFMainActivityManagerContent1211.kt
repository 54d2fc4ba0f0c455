/*
 * A grid content builder that adds the view model's video, image, audio and document items to the
 * LazyGridScope it is given, in that order, each one through ZFMainActivity.addGridItem.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.foundation.lazy.grid.LazyGridScope

internal class ZFMainActivityManagerContent1211(
    private val activity: ZFMainActivity,
    private val vm: FunctionMainViewModel,
) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        ZFMainActivity.addGridItem(activity, lazyVerticalGrid, vm.videoItem)
        ZFMainActivity.addGridItem(activity, lazyVerticalGrid, vm.imageItem)
        ZFMainActivity.addGridItem(activity, lazyVerticalGrid, vm.audioItem)
        ZFMainActivity.addGridItem(activity, lazyVerticalGrid, vm.docItem)
    }
}
