package app.text3

class TodoOptions {

    @JvmField
    var taskKinds = mutableListOf<DemandType>()

    @JvmField
    var enabled = false

    @JvmField
    var primaryCount = 0

    @JvmField
    var totalCount = 0

    @JvmField
    var applyCount = 0

    @JvmField
    var bookmarkCount = 0

    /**
     * Built with one entry per HomeTab in enum order. findItem returns the first item whose tab
     * matches, or null if none does.
     */
    @JvmField
    val items = ArrayList<TaskOption>().apply {
        HomeTab.values().forEach { homeTab ->
            add(TaskOption(homeTab))
        }
    }

    fun findItem(type: HomeTab): TaskOption? = items.find { it.option == type }

    data class TaskOption(
        @JvmField val option: HomeTab,
        @JvmField var highPriorityFlag: Boolean = false,
        @JvmField var icon: Int = 0,
        @JvmField var message: String = "",
        @JvmField var title: String = ""
    )
}
