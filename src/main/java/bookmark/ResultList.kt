/*
 * Collects in a serializable list the results handed back from a detail screen. Each row records
 * one job offer's folder type before and after, its bookmark state, a message id and whether it
 * was last displayed. addResult appends without removing duplicates, so equal rows can appear more
 * than once. The bookmark-screen constructor also carries a note and tags, which equality ignores.
 */
package bookmark

import java.io.Serializable

/**
 * 詳細画面からの結果
 */
class ResultList  : Serializable {

    val results = ArrayList<ResultFromDetailRowData>()

    fun addResult(row: ResultFromDetailRowData) {
        results.add(row)
    }

    class ResultFromDetailRowData (
            val jobOfferManagementNo: String?,
            val afterFolderType: String?,
            val beforeFolderType: String?,
            val isBookmark: Boolean,
            val messageId: String?,
            val isLastDisplayed: Boolean
    )  :  Serializable {

        /**
         * Sets every reference to null and both flags to false.
         */
        constructor() :
                this(null, null, null, false, null, false)

        /**
         * Leaves messageId null, then stores the note and tags, which no other constructor sets.
         */
        constructor( //ブクマ画面から
                jobOfferManagementNo: String?,
                afterFolderType: String?,
                beforeFolderType: String?,
                isBookmark: Boolean,
                isLastDisplayed: Boolean,
                detailNote: String?,
                detailTags: ArrayList<String>?) :
                this(jobOfferManagementNo, afterFolderType, beforeFolderType, isBookmark, null, isLastDisplayed) {
            this.detailNote = detailNote
            this.detailTags = detailTags
        }

        /**
         * Although declared after the constructor, these null initialisers run before its body, so
         * the values it assigns are not overwritten.
         */
        var detailNote : String? = null
        var detailTags : List<String>? = null

        /**
         * Compares only the six primary-constructor fields and ignores detailNote and detailTags.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResultFromDetailRowData) return false

            if (jobOfferManagementNo != other.jobOfferManagementNo) return false
            if (afterFolderType != other.afterFolderType) return false
            if (beforeFolderType != other.beforeFolderType) return false
            if (isBookmark != other.isBookmark) return false
            if (messageId != other.messageId) return false
            if (isLastDisplayed != other.isLastDisplayed) return false

            return true
        }

        /**
         * Hashes the same six fields as equals, counting null as 0 and each flag as 1 or 0.
         */
        override fun hashCode(): Int {
            var result = jobOfferManagementNo?.hashCode() ?: 0
            result = 31 * result + (afterFolderType?.hashCode() ?: 0)
            result = 31 * result + (beforeFolderType?.hashCode() ?: 0)
            result = 31 * result + (if (isBookmark) 1 else 0)
            result = 31 * result + (messageId?.hashCode() ?: 0)
            result = 31 * result + (if (isLastDisplayed) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ResultFromDetailRowData(jobOfferManagementNo=$jobOfferManagementNo, afterFolderType=$afterFolderType, beforeFolderType=$beforeFolderType, isBookmark=$isBookmark, messageId=$messageId, isLastDisplayed=$isLastDisplayed)"
        }
    }
}
