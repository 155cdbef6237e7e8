/*
 * Draws a gray scrollbar thumb over a lazy list, computed from the LazyListState layout info
 * inside derived states. The share of items on screen sets the thumb length, which never drops
 * below 10 percent of the track. The first item's index plus its scrolled-out part sets the thumb
 * position. Alpha shows the thumb only while a list that does not fully fit is scrolling, then
 * fades it after a delay. ScrollIndicatorContainer layers the thumb over the caller's content, and
 * itemScrollFraction supplies the partial-item measure both calculations share.
 */
package app.layout

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

@Composable
fun ScrollIndicator(listState: LazyListState) {
    val firstVisibleItem by remember {
        derivedStateOf {
            // Null when no laid-out item matches the first visible index, for example before the
            // first layout. Every calculation below then falls back to zero.
            listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == listState.firstVisibleItemIndex }
        }
    }
    // Share of all items that is currently inside the viewport.
    val visibleFraction by remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            var fraction = 0f
            if (layoutInfo.totalItemsCount != 0) {
                val item = firstVisibleItem
                if (item != null) {
                    val firstHidden = itemScrollFraction(item)
                    // last() cannot fail here, because a non-null first item means the visible
                    // list has at least one entry.
                    val lastItem = layoutInfo.visibleItemsInfo.last()
                    val viewportEnd = layoutInfo.viewportEndOffset
                    var lastShown = 0f
                    if (lastItem.size != 0) {
                        lastShown = (viewportEnd - lastItem.offset).toFloat() / lastItem.size
                    }
                    val lastHidden = 1f - lastShown
                    // Example: 20 items with 6 visible, 0.25 of the first scrolled out and 0.5 of
                    // the last shown, gives (6 - 0.25 - 0.5) / 20 = 0.2625.
                    fraction = (layoutInfo.visibleItemsInfo.size - firstHidden - lastHidden) / layoutInfo.totalItemsCount
                }
            }
            fraction
        }
    }
    val thumbSizeFraction by remember {
        derivedStateOf {
            val fraction = visibleFraction
            // Floors the thumb at a tenth of the track. Thumb offset switches to a rescaled
            // position below this threshold.
            if (fraction < 0.1f) 0.1f else fraction
        }
    }
    val thumbOffsetFraction by remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            var offset = 0f
            if (layoutInfo.totalItemsCount != 0 && !layoutInfo.visibleItemsInfo.isEmpty()) {
                val item = firstVisibleItem
                if (item != null) {
                    // Example: first item index 4, a quarter scrolled out, 20 items gives 4.25 /
                    // 20 = 0.2125 of the track.
                    val position = (item.index.toFloat() + itemScrollFraction(item)) / layoutInfo.totalItemsCount
                    if (visibleFraction >= 0.1f) {
                        offset = position
                    } else {
                        // The thumb is enlarged to its minimum size, so only the remaining track is usable.
                        val track = (1f - visibleFraction).coerceIn(0f, 1f)
                        if (track != 0f) {
                            // Rescales the position so its maximum, 1 - visibleFraction at the end
                            // of the list, maps to 0.9. The 0.1 thumb then ends at the bottom.
                            // Example: visibleFraction 0.05 and position 0.5 give 0.9 * 0.5 / 0.95
                            // ≈ 0.474.
                            offset = 0.9f * position / track
                        }
                    }
                }
            }
            offset
        }
    }
    // Visible only while scrolling and when the list does not fit completely.
    val targetAlpha = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val item = firstVisibleItem
            var alpha = 0f
            if (item != null) {
                val firstHidden = itemScrollFraction(item)
                val lastItem = layoutInfo.visibleItemsInfo.last()
                val viewportEnd = layoutInfo.viewportEndOffset
                val lastShown = if (lastItem.size == 0) 0f else (viewportEnd - lastItem.offset).toFloat() / lastItem.size
                // The list overflows if the first item is partly hidden, the last is not fully
                // shown, or some items are off screen. Any of these, combined with an active
                // scroll, shows the thumb.
                if ((firstHidden != 0f || !(lastShown >= 1f) || layoutInfo.totalItemsCount != layoutInfo.visibleItemsInfo.size) &&
                    listState.isScrollInProgress
                ) {
                    alpha = 1f
                }
            }
            alpha
        }
    }.value
    // While scrolling, duration and delay are 0, so the thumb appears at once. After scrolling
    // stops, it waits 1000 ms and then fades over 1000 ms.
    val thumbAlpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(
            durationMillis = if (listState.isScrollInProgress) 0 else 1000,
            delayMillis = if (listState.isScrollInProgress) 0 else 1000,
            easing = LinearEasing,
        ),
    )
    Box(modifier = Modifier.fillMaxSize()) {
        BoxWithConstraints(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .fillMaxHeight()
                .graphicsLayer(alpha = thumbAlpha),
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .graphicsLayer(translationY = thumbOffsetFraction * constraints.maxHeight)
                    .width(5.dp)
                    .clip(CircleShape)
                    .background(Color.Gray.copy(alpha = 0.6f))
                    .fillMaxHeight(thumbSizeFraction),
            )
        }
    }
}

@Composable
fun ScrollIndicatorContainer(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        // The indicator is composed after the content, so it draws on top of the list.
        content()
        ScrollIndicator(listState)
    }
}

// Part of the item that has scrolled out above the viewport, from 0 to 1.
fun itemScrollFraction(item: LazyListItemInfo): Float {
    // A scrolled-out item has a negative offset, so negating it gives a positive share. For
    // example, offset -30 with size 120 gives 0.25. Zero size returns 0 instead of dividing by
    // zero.
    return if (item.size == 0) 0f else -item.offset.toFloat() / item.size
}
