/*
 * Base for the job-search list fragments: a subclass binds its layout through bindViews, the
 * binding is released when the view is destroyed, and the fragment registers with the default
 * EventBus when stopped.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import android.view.View
import android.widget.ArrayAdapter
import app.dto.BookmarkBase
import app.dto.ListContainer
import butterknife.ButterKnife
import butterknife.Unbinder
import jp.co.solnevan.agent.pdt.android.fragment.AbstractListFragment
import org.greenrobot.eventbus.EventBus

/**
 * 求人検索の一覧 (企業一覧・求人一覧) の土台: レイアウトの部品をその画面の _ViewBinding で結び,
 * 上に別の画面があるあいだもイベントを受ける (登録は onCreate から onDestroy まで).
 */
abstract class JobSearchListFragment<I : BookmarkBase, C : ListContainer<I>, A : ArrayAdapter<I>> : AbstractListFragment<I, C, A>() {

    private var unbinder: Unbinder? = null

    /** レイアウトの部品をこの画面に結ぶ */
    protected fun bindViews(root: View) {
        unbinder = ButterKnife.bind(this, root)
    }

    override fun onStop() {
        super.onStop()
        // 詳細などが上にあるあいだも, そこで済んだキープやフォルダ移動の結果を受ける
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        unbinder = null
    }
}
