package com.zenralix.attribute

import com.bumptech.glide.e6S5jsN3aXJpQMiFbRI

internal class AttributeApiInitializer(
    private val attributionUtils: AttributionUtils
) : () -> AttributeApi {

    /**
     * Each call builds a new AttributeApi client from adjustToken.
     */
    override fun invoke(): AttributeApi =
        e6S5jsN3aXJpQMiFbRI.MvObv69CMrWcj3escZYwpt5lDq(attributionUtils.adjustToken).create(AttributeApi::class.java)
}
