package com.velvatra.fileclean.zen.function.clean.tiktok;

import java.util.ArrayList;

import clean.tiktok.TikTokCleanItem;
import android.util.Log;

public final class TikTokCleanPresenter {

    public final TikTokCleanViewModel viewModel;

    public TikTokCleanPresenter(TikTokCleanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // Logs under the view-model tag, sums the item sizes into the view model and posts the list.
    public final void updateCleanSize(ArrayList list) {
        // A null list throws here, before any size is changed.
        Log.d("TitTokCleanViewModel", list.toString());
        TikTokCleanViewModel tikTokCleanViewModel = this.viewModel;
        for (Object element : list) {
            // Every element must be a TikTokCleanItem, or the cast throws.
            TikTokCleanItem tikTokCleanItem = (TikTokCleanItem) element;
            // Sizes are added to the existing total, so a second call with the same list counts
            // its items twice.
            tikTokCleanViewModel.totalSize += tikTokCleanItem.size;
        }
        // The clean size starts equal to the shown size.
        tikTokCleanViewModel.selectedSize = tikTokCleanViewModel.totalSize;
        // postValue hands the list to the main thread.
        tikTokCleanViewModel.getCleanItems().postValue(list);
    }

    /**
     * Told of each video as the scan finds it. The TikTok scan page shows no per-file progress, so
     * the video is taken into account once the whole list arrives in updateCleanSize.
     */
    public final void addFile(TikTokType type, String path) {
    }
}
