/*
 * Gives each guide fragment the GuideViewModel held by its host activity, so the fragments and the
 * activity share one instance.
 */
package com.velvatra.fileclean.zen.function.splash.guide

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.velvatra.fileclean.zen.function.base.BaseFragment

abstract class BaseGuideFragment : BaseFragment() {
    lateinit var viewModel: GuideViewModel

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an attached activity, viewModel stays unset.
        activity?.let {
            viewModel = ViewModelProvider(it)[GuideViewModel::class.java]
        }
    }
}
