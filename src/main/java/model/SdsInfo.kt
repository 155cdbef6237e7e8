package model

/** One line of the home information list: its title, whether tapping it opens a detail, and that detail (the dialog's text). */
data class SdsInfo(
    val title: String,
    val hasDetail: Boolean,
    val content: String,
)
