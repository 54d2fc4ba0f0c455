/*
 * Immutable photo privacy state: media lists grouped under string keys, plus a set of selected
 * strings.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import com.velvatra.fileclean.zen.function.base.BaseListener
import com.velvatra.fileclean.zen.function.files.core.models.Medium

data class PhotoPrivacyState(
    val privacyImageMap: Map<String, List<Medium>>,
    val selectImageState: Set<String>
) : BaseListener
