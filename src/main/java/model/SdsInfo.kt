package model

/** One line of the home information list: its title, and whether tapping it opens a detail. */
data class SdsInfo(
    val title: String,
    val hasDetail: Boolean,
)
