package state

/** 一覧に出す求人の項目. */
sealed class JobItem {
    /**
     * キープした求人のカード (SavedJobItemContent) の中身: 見出し・社名・タグと、開くと出る詳細の各欄.
     */
    data class SavedJobItem(
        val jobofferManagementNo: String?,
        val jobTitle: String?,
        val companyName: String?,
        val tags: List<String>,
        val jobDescription: String?,
        val requirement: String?,
        val salary: String?,
        val workLocation: String?,
        val workingHours: String?,
        val holiday: String?,
        val benefit: String?,
        val companyInfo: String?,
        val updateDate: String?,
    ) : JobItem()
}
