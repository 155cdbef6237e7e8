/*
 * A one-method callback whose argument is declared non-null.
 */
package galsanex

/**
 * 求人詳細のページャーで表示中の求人が変わったことを受け取る (ページャーの子 Fragment が実装する).
 */
interface OnJobOfferManagementNoSelectedListener {
    fun onJobOfferManagementNoSelected(jobOfferManagementNo: String)
}
