/*
 * Restart callback that calls CommonButton again with the stored arguments. The stored changed
 * flags are or-ed with 1 and passed through updateChangedFlags, while the flags given to invoke
 * are ignored; default is passed unchanged.
 */
package com.velvatra.fileclean.zen.function.notificationbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ComposeExtKtCommonButton2(
    private val modifier: Modifier,
    private val content: String,
    private val enable: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,//$CHANGED
    private val default: Int,//$DEFAULT
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        CommonButton(
            modifier = modifier,
            content = content,
            enable = enable,
            onClick = onClick,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            default = default
        )
    }
}
