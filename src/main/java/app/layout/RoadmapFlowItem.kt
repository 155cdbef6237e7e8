package app.layout

import androidx.compose.ui.layout.Placeable

/** A child of [RoadmapFlow] with the position it is placed at. */
data class RoadmapFlowItem(
    val dx: Int,
    val dy: Int,
    val placeable: Placeable,
)
