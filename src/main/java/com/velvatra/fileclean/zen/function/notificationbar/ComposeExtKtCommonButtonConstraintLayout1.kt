/*
 * Semantics block that stores the given Measurer in the designInfoProvider semantics property of
 * the node it is applied to. The file-level suppression allows access to that member despite its
 * visibility.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velvatra.fileclean.zen.function.notificationbar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ComposeExtKtCommonButtonConstraintLayout1(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
