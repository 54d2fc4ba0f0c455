/*
 * Renders a Material Text that shrinks its font size until the layout stops overflowing its height
 * or an optional minimum size is reached. Each layout callback may write smaller metrics into
 * remembered state, which recomposes Text and triggers another layout pass. A draw modifier hides
 * the text until a pass settles, so intermediate sizes never show. Keying the state on text
 * restarts the search when the string changes.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    minFontSize: TextUnit = TextUnit.Unspecified,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) {

    // An explicit argument wins over the style; these starting values are also the base that the
    // minimum-size ratio below is measured from.
    val initFontSize = if (fontSize != TextUnit.Unspecified) fontSize else style.fontSize
    val initLineHeight = if (lineHeight != TextUnit.Unspecified) lineHeight else style.lineHeight
    var innerMetrics by remember(text) {
        mutableStateOf(InnerMetrics(initFontSize, initLineHeight))
    }

    var canDraw by remember(text) { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // Skipping drawContent keeps the text laid out and measured but invisible while sizes
            // are still being tried.
            if (canDraw) drawContent()
        },
        color = color,
        fontSize = innerMetrics.fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = innerMetrics.lineHeight,
        overflow = TextOverflow.Ellipsis,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = { result ->
            // Shrinks font size and line height by 10% per layout pass until the text fits
            // or the minimum font size is reached; the text is drawn only once settled.
            try {
                if (minFontSize != TextUnit.Unspecified && innerMetrics.fontSize <= minFontSize) {
                    if (innerMetrics.fontSize <= minFontSize) {
                        // Example: starting at 20sp with a 12sp minimum, passes go 20, 18, 16.2,
                        // 14.58, 13.12 and 11.81; the last is at or below 12, so it snaps to 12sp
                        // with ratio 0.6, turning a 24sp line height into 14.4sp.
                        val ratio = minFontSize.value / initFontSize.value
                        val newFontSize = minFontSize
                        val newLineHeight = if (initLineHeight == TextUnit.Unspecified) initLineHeight else initLineHeight * ratio
                        // The following pass produces equal values, and InnerMetrics equality
                        // keeps the state from changing, so the passes stop here.
                        innerMetrics = InnerMetrics(newFontSize, newLineHeight)
                        canDraw = true
                    }
                } else if (result.didOverflowHeight) {
                    // Each overflowing pass scales the current size, not the starting one, so the
                    // reductions compound by 0.9 per pass.
                    val newFontSize = innerMetrics.fontSize * 0.9f
                    val newLineHeight = if (innerMetrics.lineHeight == TextUnit.Unspecified) innerMetrics.lineHeight else innerMetrics.lineHeight * 0.9f
                    innerMetrics = InnerMetrics(newFontSize, newLineHeight)
                } else {
                    canDraw = true
                }
            } catch (e: Exception) {
                // A failure here is only printed, and the caller's onTextLayout still runs below.
                e.printStackTrace()
            }
            onTextLayout(result)
        },
        style = style
    )
}
