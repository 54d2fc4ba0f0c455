package com.velvatra.fileclean.zen.function.photoprivacy

import com.velvatra.fileclean.zen.function.base.BaseListener

/**
 * Data class equality compares both collections, so states with equal contents are equal.
 */
data class State(
    val privacyImageMap: Map<*, *>,
    val selectImageState: Set<*>
) : BaseListener
