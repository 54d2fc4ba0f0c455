/*
 * Creates the AttributeApi service by calling create on what SharedHelpers.serverRetrofit returns
 * for attributionUtils.adjustToken.
 */
package com.zenralix.attribute

import com.bumptech.glide.SharedHelpers

internal class AttributeApiInitializer(
    private val attributionUtils: AttributionUtils
) : () -> AttributeApi {

    override fun invoke(): AttributeApi =
        SharedHelpers.serverRetrofit(attributionUtils.adjustToken).create(AttributeApi::class.java)
}
