package com.velvatra.fileclean.zen.function.similarphoto

import BIi2keoh1tE.baCBhPUbo37EKrdunUXC
import android.graphics.Color
import android.os.Bundle
import android.view.View
import coil.request.ImageRequest
import com.bumptech.glide.b4AeJMLsxfO
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import kotlinx.reflect.full.c1be4xt04OPwGrSUP
import photomodel.SimilarPhoto
import viewbinding.SimilarPhotoDetailBinding

class ZFSimilarPhotoDetailActivity : BaseActivity() {
    var similarPhoto: SimilarPhoto? = null
    lateinit var binding: SimilarPhotoDetailBinding

    fun updateSelection(isSelected: Boolean) {
        // Without a photo from the intent, nothing is updated.
        val currentItem = this.similarPhoto ?: return
        binding.isSelected = isSelected
        binding.deleteView.isEnabled = isSelected
        // The shown size is the photo's size when it is selected, and 0 otherwise.
        val selected = if (isSelected) currentItem.size else 0L
        val selectedSize = getString(R.string.fo)
        binding.titleView.text = selectedSize
        binding.sizeView.text = b4AeJMLsxfO.yd1XBNNFZKeV2cD(selected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

        binding = SimilarPhotoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This screen holds a single photo, so the index is fixed.
        binding.indexView.text = "1/1"
        // If the extra is missing, no image is loaded and updateSelection does nothing.
        similarPhoto = intent.getParcelableExtra("similar_photo")
        val ip = similarPhoto
        ip?.let {
            binding.ivImg.apply {
                val imageLoader = baCBhPUbo37EKrdunUXC.tbOXHnxEdPjJ4o2(context)
                val request = ImageRequest.Builder(context)
                    .data(ip.path)
                    .target(this)
                    .placeholder(R.drawable.nl)
                    .build()
                // Loads asynchronously, and the placeholder shows until the image arrives.
                imageLoader.enqueue(request)
            }
        }
        binding.backView.setOnClickListener {
            finish()
        }

        // Starts unselected, so delete stays disabled until next is pressed.
        updateSelection(false)
        binding.nextView.setOnClickListener {
            updateSelection(true)
        }
        binding.deleteView.setOnClickListener {
            ZFMessageBoxActivity.show(this, FunctionType.SIMILAR_PHOTO, R.string.o1, R.string.gi) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        FunctionType.SIMILAR_PHOTO.apply {
            // Because this is sent from onDestroy, it fires on every destroy, not only on back.
            c1be4xt04OPwGrSUP.Z0KDbdsBvO9("event_file_page_close", "file_type", trackSource)
        }
    }
}
