/*
 * Draws one LazyColumn row from the item at the given index: header items go to HeaderItemView,
 * AppFlowItem entries become a white card segment holding ItemView over a bottom divider, and any
 * other item draws nothing. Consecutive app rows join into one card because only index 1 rounds
 * and pads its top and only the last index rounds and pads its bottom. items is indexed while list
 * supplies the size; ContentPageListLambda passes the same list for both.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velvatra.fileclean.zen.function.theme.AppColors

internal class ItemContentLambda(
    private val items: List<Any>,
    private val activity: ZFFlowSortActivity,
    private val list: List<Any>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        if (item is FlowItems.HeaderItem) {
          activity.HeaderItemView(item)
        } else {
          if (item is FlowItems.AppFlowItem) {
            val topRoundedCorner: Dp
            // In a five-element list, index 1 gets an 18 dp top and a square bottom, index 4 a
            // square top and an 18 dp bottom, and indices 2 and 3 are square; in a two-element
            // list, index 1 is rounded on all corners.
            if (index == 1) {
              topRoundedCorner = 18.dp
            } else {
              topRoundedCorner = 0.dp
            }

            val bottomRoundedCorner: Dp
            if (index == list.size - 1) {
              bottomRoundedCorner = 18.dp
            } else {
              bottomRoundedCorner = 0.dp
            }

            val modifier1: Dp
            if (index == 1) {
              modifier1 = 4.dp
            } else {
              modifier1 = 0.dp
            }

            val modifier: Dp
            if (index == list.size - 1) {
              modifier = 4.dp
            } else {
              modifier = 0.dp
            }
            Box(
              Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                .background(AppColors.White, RoundedCornerShape(topRoundedCorner, topRoundedCorner, bottomRoundedCorner, bottomRoundedCorner))
                .padding(top = modifier1, bottom = modifier)
            ) {
              activity.ItemView(item)
              Divider(Modifier.padding(start = 60.dp, end = 20.dp).align(Alignment.BottomCenter), 0.5.dp,
              Color(0xFFF4F2F2))
            }
            // Adds 19 dp of space below the last row only.
            if (index == list.size - 1) {
              Spacer(Modifier.height(19.dp))
            }
          }
        }
    }
}
