/*
 * Shows the cleaning-progress screen from a lazily built binding that provides text, an animation
 * and an image. The view model is fetched from the host activity's store, so it is shared with the
 * activity and any other fragment that asks for the same class. Once the view exists, the fragment
 * tracks the process-page show when hosted by ZFCleanActivity, fills the views from view-model
 * values and observes the scanning and scan-complete LiveData. The animation is cancelled when the
 * fragment is destroyed.
 */
package com.velvatra.fileclean.zen.function.clean

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.LottieItemBinding
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseFragment

class CleanFragment<VM : CleanViewModel> : BaseFragment {
    /**
     * Stays null when the no-arg constructor is used, and every view-model step below is then
     * skipped.
     */
    private var viewModel: CleanViewModel? = null
    private val viewModelClass: Class<VM>?

    val binding: LottieItemBinding by lazy { CleanFragmentBinding(this).invoke() }
    val animatorSet: AnimatorSet by lazy { AnimatorSet() }

    /**
     * The framework recreates fragments through the no-arg constructor, so a recreated instance
     * has no view-model class and fetches no view model.
     */
    constructor() : this(null)

    constructor(viewModelClass: Class<VM>?) : super() {
        this.viewModelClass = viewModelClass
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewModelClass = this.viewModelClass
        if (viewModelClass != null) {
            // The activity's store is used rather than the fragment's, so the instance outlives
            // this fragment.
            val viewModelStore = requireActivity().viewModelStore
            val defaultViewModelProviderFactory = requireActivity().defaultViewModelProviderFactory
            val defaultViewModelCreationExtras = defaultViewModelCreationExtras
            this.viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(viewModelClass)
        }

        // The binding is created by lazy once per instance, so a second onCreateView call returns
        // the same root view.
        return binding.rootLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.animation.cancelAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cleanActivity = activity as? ZFCleanActivity
        if (cleanActivity != null) {
            cleanActivity.trackProcessPageShow(cleanActivity.currentFunctionType().trackSource)
        }

        binding.text.setText(R.string.nh)
        val viewModel = this.viewModel
        if (viewModel != null) {
            val garbageCount: Int = viewModel.getGarbageCount()
            // The animation is chosen from the Int returned by getGarbageCount.
            binding.animation.setAnimation(garbageCount)
        }

        val viewModel3 = this.viewModel
        if (viewModel3 != null) {
            val iconResId: Int = viewModel3.getFunctionTypeId()
            binding.image.setImageResource(iconResId)
        }

        val viewModel4 = this.viewModel
        if (viewModel4 != null) {
            val scanningLiveData = viewModel4.scanningLiveData
            if (scanningLiveData != null) {
                // The observers are bound to viewLifecycleOwner, so they are removed when the view
                // is destroyed and are not doubled if the view is created again.
                val observer = LiveDataObserver(CleanFragmentOnViewCreated3(this), 1)
                scanningLiveData.observe(viewLifecycleOwner, observer)
            }
        }

        val viewModel5 = this.viewModel
        if (viewModel5 != null) {
            val scanCompleteLiveData = viewModel5.scanCompleteLiveData
            if (scanCompleteLiveData != null) {
                // CleanFragmentOnViewCreated4 is passed without this, so the completion handler
                // holds no reference to the fragment.
                val completeObserver = LiveDataObserver(CleanFragmentOnViewCreated4, 1)
                scanCompleteLiveData.observe(viewLifecycleOwner, completeObserver)
            }
        }
    }
}
