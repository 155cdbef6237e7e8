/*
 * Draws a browsing-history card: a fixed-height box holding a rounded, shadowed surface with a
 * header, and, once history exists, a horizontal list of history items drawn over it.
 * BrowsingHistoryPanel is the entry point. It passes isEmpty and allIndex down to
 * HistoryCardSurface, which shows either a title with an all-items count or a title above a
 * loading spinner. It also forwards the click and scroll callbacks to BrowsingHistoryListView,
 * which reports each distinct list layout back through onScrollList.
 */
package app.joboffer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import bookmark.GalsaNexBrowsingHistoryRowData
import app.browsinghistory.BrowsingHistoryItem
import jp.co.solnevan.agent.pdt.android.R
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun BrowsingHistoryTitle() {
    // The size is given in dp and converted with the current density, so the text keeps a fixed
    // on-screen size of 12dp whatever the system font scale is.
    Text(
        text = stringResource(R.string.browsing_history_title),
        fontSize = with(LocalDensity.current) { 12.dp.toSp() },
        color = colorResource(R.color.font_color_regular_sub),
        fontWeight = FontWeight.Bold,
        maxLines = 1,
    )
}

@Composable
fun AllHistoryButton(
    buttonName: Int,
) {
    Row {
        // buttonName is a count spliced between the two characters, so 12 gives "全12件". This row
        // has no click handler of its own; taps reach the surrounding card's onClickCard.
        Text(
            text = "全" + buttonName + "件",
            color = colorResource(R.color.font_blue_company),
            fontSize = with(LocalDensity.current) { 12.dp.toSp() },
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp),
        )
        // The chevron is purely decorative (no content description) and is cropped to a 16dp
        // square, centred against the label.
        Image(
            painter = painterResource(R.drawable.ic_chevron),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .width(16.dp)
                .height(16.dp)
        )
    }
}

@Composable
fun BrowsingHistoryListView(
    browsingHistoryItems: List<BrowsingHistoryItem>,
    onClickCell: (GalsaNexBrowsingHistoryRowData) -> Unit,
    onClickBookMark: (GalsaNexBrowsingHistoryRowData, Boolean) -> Unit,
    onClickAllHistory: () -> Unit,
    onScrollList: (LazyListLayoutInfo) -> Unit
) {
    // The state is remembered so scroll position survives recomposition, and it is the key that
    // keeps the LaunchedEffect below from restarting.
    val listState = rememberLazyListState()
    // Only the first four items are shown; a shorter list shows all of them, and an empty list
    // draws no cards. The 35dp top padding places the row below the header inside the card.
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(start = 25.dp, end = 25.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier
            .padding(top = 35.dp, bottom = 2.dp)
            .fillMaxSize()
    ) {
        // 履歴カードの表示部分
        items(browsingHistoryItems.take(4)) { item ->
            LazyRowContent(item, onClickCell, onClickBookMark, onClickAllHistory)
        }
    }
    // snapshotFlow re-emits whenever layoutInfo changes, and distinctUntilChanged drops equal
    // consecutive values. onScrollList therefore fires for the first layout and for each later
    // distinct scroll or resize, not on every frame.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo }
            .distinctUntilChanged()
            .collect { onScrollList(it) }
    }
}

@Composable
fun BrowsingHistoryPanel(
    itemList: List<BrowsingHistoryItem>,
    isEmpty: Boolean,
    allIndex: Int,
    onClickCard: () -> Unit,
    onClickCell: (GalsaNexBrowsingHistoryRowData) -> Unit,
    onClickBookMark: (GalsaNexBrowsingHistoryRowData, Boolean) -> Unit,
    onClickAllHistory: () -> Unit,
    onScrollList: (LazyListLayoutInfo) -> Unit
) {
    // The list is declared after the surface, so it is drawn on top of the card, starting from the
    // same corner of this 168dp box.
    Box(
        modifier = Modifier
            .height(168.dp)
    ) {
        // 履歴カードの表示文言
        HistoryCardSurface(
            isEmpty = isEmpty,
            allIndex = allIndex,
            onClickCard = onClickCard
        )
        // While empty, only the card with its spinner is shown, and no scroll callbacks are
        // reported.
        if (!isEmpty) {
            BrowsingHistoryListView(
                itemList,
                onClickCell,
                onClickBookMark,
                onClickAllHistory,
                onScrollList
            )
        }
    }
}

/**
 * Tapping anywhere on the card calls onClickCard, but only when history is not empty, and no
 * ripple is shown. The clickable comes before the padding, so the padded edges also accept taps.
 */
@Composable
fun HistoryCardSurface(
    isEmpty: Boolean,
    allIndex: Int,
    onClickCard: () -> Unit
) {
    // Surfaceはカードみたいなものです。
    Surface(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = !isEmpty,
                onClick = onClickCard
            )
            .fillMaxWidth()
            .height(160.dp)
            .padding(start = 10.dp, end = 10.dp)
            .alpha(LocalContentAlpha.current)
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(6.dp),
                clip = false,
                ambientColor = colorResource(R.color.base_white),
                spotColor = Color.Black
            ),
        shape = RoundedCornerShape(6.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(start = 6.dp, end = 6.dp)
        ) {
            HistoryHeader(isEmpty = isEmpty, allIndex = allIndex)
            // The empty state doubles as a loading state: the spinner fills the rest of the card
            // under the title.
            if (isEmpty) {
                LoadingIndicator()
            }
        }
    }
}

@Composable
fun HistoryHeader(
    isEmpty: Boolean,
    allIndex: Int,
) {
    Row(
        modifier = Modifier
            .padding(start = 10.dp, top = 12.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        BrowsingHistoryTitle()
        // The count button is hidden while empty, so the header then shows only the title.
        if (!isEmpty) AllHistoryButton(allIndex)
    }
}

@Composable
fun LoadingIndicator() {
    // The box takes all the space left in the column, so the spinner sits centred below the
    // header.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = colorResource(R.color.progress_color),
        )
    }
}
