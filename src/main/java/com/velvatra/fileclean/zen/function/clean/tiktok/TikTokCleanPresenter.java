package com.velvatra.fileclean.zen.function.clean.tiktok;

import java.util.ArrayList;

import clean.tiktok.TikTokCleanItem;
import logging.LogTrees;

public final class TikTokCleanPresenter {

    public final TikTokCleanViewModel viewModel;

    public TikTokCleanPresenter(TikTokCleanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // Logs under the view-model tag, sums the item sizes into the view model and posts the list.
    public final void updateCleanSize(ArrayList list) {
        org.chromium.net.JvFO55aq2bBJHxpt[] trees = LogTrees.trees;
        for (org.chromium.net.JvFO55aq2bBJHxpt tree : trees) {
            ((ThreadLocal) tree.gsR1Q2NGht).set("TitTokCleanViewModel");
        }
        org.chromium.net.JvFO55aq2bBJHxpt forest = LogTrees.forest;
        // A null list throws here, before any size is changed.
        list.toString();
        Object[] args = new Object[0];
        forest.getClass();
        org.chromium.net.JvFO55aq2bBJHxpt.da21XNSEkg5c(args);
        TikTokCleanViewModel tikTokCleanViewModel = this.viewModel;
        for (Object element : list) {
            // Every element must be a TikTokCleanItem, or the cast throws.
            TikTokCleanItem tikTokCleanItem = (TikTokCleanItem) element;
            // Sizes are added to the existing total, so a second call with the same list counts
            // its items twice.
            tikTokCleanViewModel.pageStaticShowSize += tikTokCleanItem.size;
        }
        // The clean size starts equal to the shown size.
        tikTokCleanViewModel.pageStaticCleanSize = tikTokCleanViewModel.pageStaticShowSize;
        // postValue hands the list to the main thread.
        tikTokCleanViewModel.sizeLiveData.postValue(list);
    }
}
