/*
 * Configures a Coil image request builder and can be passed wherever a builder-configuring
 * function is expected. It binds the request to the given lifecycle, turns on memory caching,
 * scales the image to fill, and rounds the corners by 12 dp converted to pixels through the
 * context.
 */
package com.velvatra.fileclean.zen.function.clean.tiktok

import android.content.Context
import androidx.lifecycle.Lifecycle
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.RoundedCornersTransformation
import com.bumptech.glide.AppHelpers

internal class TikTokVideoAdapterInitializer(private val lifecycle: Lifecycle, private val context: Context) :
    ((ImageRequest.Builder) -> Unit) {


    override fun invoke(builder: ImageRequest.Builder) {
        // The request is tied to this lifecycle rather than outliving it.
        builder.lifecycle(lifecycle)
        builder.memoryCachePolicy(CachePolicy.ENABLED)
        builder.scale(Scale.FILL)
        builder.transformations(
            RoundedCornersTransformation(
                AppHelpers.dpToPx(12, context)
            )
        )
        builder.setTimeout(10)
    }
}
