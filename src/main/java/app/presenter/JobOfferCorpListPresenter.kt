/*
 * Lets the company list screen toggle its loading state on top of SearchHolder's view and context.
 * setLoading reaches the screen only when view is a JobSearchJobOfferCorpListFragment; for any
 * other view it does nothing.
 */
package app.presenter

import android.content.Context
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment

/**
 * 企業一覧 (JobSearchJobOfferCorpListFragment) の応答を JobOfferCorpListResponseHandler に渡す側:
 * 画面 (view) と文言を引く context, 読み込み中の表示を持つ. 保存した条件との照合 (SearchResponseHandler) の
 * SearchHolder も兼ねる.
 */
class JobOfferCorpListPresenter(view: Any, context: Context) : SearchHolder(view, context) {

    /** 読み込み中の表示を出す / 消す */
    fun setLoading(loading: Boolean) {
        (view as? JobSearchJobOfferCorpListFragment)?.setLoading(loading)
    }

    /** 知らせの種類 (SYSTEM_SAVE: 条件保存の失敗をダイアログで出す) */
    enum class MessageType { SYSTEM_SAVE }

    /**
     * errorRange is an inclusive IntRange, so statuses 500 and 599 both fall in it, while 499 and
     * 600 do not.
     */
    companion object {
        /** サーバー側の失敗 (想定外のエラーの文言を出す) */
        val errorRange = 500..599
    }
}
