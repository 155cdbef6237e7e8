package app.viewmodel2

/**
 * The roadmap at the top of the home to-do card: whether it shows, how many steps it has and how
 * many of them are done.
 */
data class RoadMapData(
    val isVisible: Boolean,
    val items: Int,
    val progress: Int,
)
