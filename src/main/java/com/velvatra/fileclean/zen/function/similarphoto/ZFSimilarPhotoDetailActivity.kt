/*
 * Shows a single similar photo that arrives as the "similar_photo" intent extra, loading it with
 * Coil behind a placeholder on an edge-to-edge layout. The screen opens deselected. Tapping the
 * left layout selects the photo, which enables the right layout, and the right layout passes the
 * click to DetailClickListener. updateSelection keeps the selected state, the right layout's
 * enabled flag and the size text in step. Closing the screen logs a page-close event.
 */
package com.velvatra.fileclean.zen.function.similarphoto

import coil.Coil as baCBhPUbo37EKrdunUXC
import androidx.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.view.View
import coil.request.ImageRequest
import com.bumptech.glide.AppHelpers
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import kotlinx.reflect.full.EventFacade
import records.SimilarPhoto
import app.ui.binding.AdVideoBarHolder as SimilarPhotoDetailBinding

class ZFSimilarPhotoDetailActivity : BaseActivity() {
    var similarPhoto: SimilarPhoto? = null
    lateinit var binding: SimilarPhotoDetailBinding

    /**
     * Does nothing if no photo arrived in the intent.
     */
    fun updateSelection(isSelected: Boolean) {
        val currentItem = this.similarPhoto ?: return
        binding.setSelected(isSelected)
        binding.rightLayout.isEnabled = isSelected
        // A selected 2048-byte photo shows formatBytes(2048), and the deselected state shows
        // formatBytes(0).
        val selected = if (isSelected) currentItem.size else 0L
        val selectedSize = getString(R.string.fo)
        binding.titleView.text = selectedSize
        binding.subtitleView.text = AppHelpers.formatBytes(selected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            statusBarColor = Color.TRANSPARENT
            // Content draws under the transparent status bar, and the light-status-bar flag asks
            // for dark status icons.
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.ad, null, false)
        setContentView(binding.root)

        // The screen only ever holds one photo, so the counter is fixed.
        binding.summaryView.text = "1/1"
        similarPhoto = intent.getParcelableExtra("similar_photo")
        val ip = similarPhoto
        ip?.let {
            binding.arrowView.apply {
                val imageLoader = baCBhPUbo37EKrdunUXC.imageLoader(context)
                val request = ImageRequest.Builder(context)
                    .data(ip.path)
                    .target(this)
                    .placeholder(R.drawable.nl)
                    .build()
                imageLoader.enqueue(request)
            }
        }
        binding.iconView.setOnClickListener {
            finish()
        }

        // The right layout stays disabled until the left one is tapped, and tapping left only ever
        // selects.
        updateSelection(false)
        binding.leftLayout.setOnClickListener {
            updateSelection(true)
        }
        binding.rightLayout.setOnClickListener {
            // The delete confirmation (DetailClickListener 2), which returns the photo with code 10.
            DetailClickListener(this, 2).onClick(it)
        }
    }

    companion object {
        /** The page the detail opens on: it holds one photo. */
        const val INITIAL_POSITION = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        FunctionType.SIMILAR_PHOTO.apply {
            // Tags the event with the SIMILAR_PHOTO trackSource as its file_type.
            EventFacade.trackEvent("event_file_page_close", "file_type", trackSource)
        }
    }
}
