package com.velvatra.fileclean.zen.function.appusage

// Page count of the bottom pager.
internal class PagerStateLambda {

    /**
     * Must match BottomPagerContent, which handles page 0 and treats every other page as page two.
     */
    operator fun invoke() = 2

}
