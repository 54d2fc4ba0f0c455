/*
 * Binds each TikTokCleanItem to a list row: it marks the row selected from the item and loads a
 * thumbnail of the item's file into an image view. Loads go through one ImageLoader built in init
 * with a video frame decoder, so video files give a still frame. init must run before any row
 * binds, since both fields are lateinit and reading them first throws.
 */
package com.velvatra.fileclean.zen.function.clean.tiktok

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvatra.fileclean.zen.R
import clean.tiktok.TikTokCleanItem

internal class TikTokVideoAdapter :
    BaseQuickAdapter<TikTokCleanItem, BaseViewHolder>(R.layout.ak) {
        private lateinit var mImageRequestBlock: ImageRequest.Builder.() -> Unit
        private lateinit var mImageLoader: ImageLoader

        fun init(
          lifecycle: Lifecycle,
          context: Context,
        ) {
            mImageLoader =
                ImageLoader
                    .Builder(context)
                    .components {
                        add(VideoFrameDecoder.Factory())
                    }.build()

            // Kept as a lambda so every convert call applies the same lifecycle binding and short
            // crossfade to a new builder.
            mImageRequestBlock = {
                this.lifecycle(lifecycle)
                crossfade(context.resources.getInteger(android.R.integer.config_shortAnimTime))
            }
        }

        override fun convert(
          holder: BaseViewHolder,
          item: TikTokCleanItem,
        ) {
            holder.getView<View>(R.id.jm).isSelected = item.isSelect

            val iv = holder.getView<ImageView>(R.id.jq)
            val imageLoader = mImageLoader
            val imageRequestBlock = mImageRequestBlock
            val iImageRequest = ImageRequest.Builder(iv.context)
                .data(item.file)
                .target(iv)
            imageRequestBlock(iImageRequest)
           imageLoader.enqueue(iImageRequest.build())
        }
    }
