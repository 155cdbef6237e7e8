package jp.co.solnevan.agent.pdt.android.fragment.job

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import bookmark.GalsaNexPagerListData.GalsaNexPagerRowData
import galsanex.ShowDetailFragmentRequestEvent
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.retriever.DetailRetrieveFragment
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 求人詳細のページャーの 1 ページ。詳細を取得し、取得できた詳細 Fragment を R.id.container_page に載せ、
 * 一覧へ返す結果 (表示した求人、ブックマークの変更) を持つ。
 */
open class GalsaNexBasePageFragment : Fragment() {

    /** このページに表示した求人。 */
    var jobOffer: GalsaNex? = null

    /** ページ表示中にブックマークが変わったか。 */
    var hasBookmarkChanged = false

    /** 最後のフォルダ種別。 */
    var folderTypeCode: String? = null

    /** 一覧の NEW ラベルを変える必要があるか。 */
    var needsRefresh = false

    /** ShowDetailFragmentRequestEvent の宛先を見分ける ID (ページの位置)。 */
    val fragmentId: String
        get() = requireArguments().getInt(ARG_KEY_INDEX).toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container_page }

    /** 初めて表示するときは, このページの求人の取得画面を載せる (取得した詳細は ShowDetailFragmentRequestEvent で届く) */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null || childFragmentManager.findFragmentById(R.id.container_page) != null) {
            return
        }
        val retrieve = DetailRetrieveFragment().apply { arguments = retrieveArguments() }
        childFragmentManager.beginTransaction()
            .add(R.id.container_page, retrieve)
            .commit()
    }

    /** このページの求人の取得画面へ渡す引数。 */
    protected open fun retrieveArguments(): Bundle {
        val row = requireArguments().getSerializable(ARG_KEY_ROW_DATA) as GalsaNexPagerRowData
        return Bundle().apply {
                putSerializable("mode", DetailRetrieveFragment.Mode.JobOffer)
                putString("jobofferManagementNo", row.jobOfferManagementNo)
                putString("contractGenerationNo", row.contractGenerationNo)
                putString("sendDate", row.sendDate)
                putString("ARG_KEY_INITIAL_FOLDER_TYPE_CODE", row.folderTypeCode)
                putInt("ARG_KEY_CURRENT_TAB_LAYOUT", row.currentTabLayout)
                putString("ARG_KEY_CURRENT_FRAGMENT_ID", fragmentId)
                putBoolean("ARG_KEY_IS_PAGER", true)
                putString("ARG_KEY_IS_UN_READ_FLAG", row.unReadFlag)
        }
    }

    /** 一覧の行のフォルダ種別。 */
    protected open fun rowFolderTypeCode(): String? =
        (requireArguments().getSerializable(ARG_KEY_ROW_DATA) as GalsaNexPagerRowData).folderTypeCode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        folderTypeCode = rowFolderTypeCode()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowDetailFragmentRequestEvent) {
        if (event.mFragmentId != fragmentId) {
            return
        }
        (event.mNextFragment.arguments?.getSerializable("JobofferResponseDto") as? GalsaNex)?.let { jobOffer = it }
        childFragmentManager.beginTransaction()
            .replace(R.id.container_page, event.mNextFragment, event.mFragmentTag)
            .commitAllowingStateLoss()
    }

    /** 一覧画面へ返す 1 ページ分の結果。 */
    data class SendJobOfferResponse(
        val responseDto: GalsaNex,
        val isBookmarked: Boolean,
        val lastFolderType: String?,
        val needChangeNewLabel: Boolean,
        val isLastDisplayed: Boolean,
    )

    object Factory {
        @JvmStatic
        fun newInstance(rowData: GalsaNexPagerRowData, multiPages: Boolean, index: Int): GalsaNexBasePageFragment =
            GalsaNexBasePageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_KEY_ROW_DATA, rowData)
                    putBoolean(ARG_KEY_MULTI_PAGES, multiPages)
                    putInt(ARG_KEY_INDEX, index)
                }
            }
    }

    companion object {
        const val ARG_KEY_ROW_DATA = "ARG_KEY_ROW_DATA"
        const val ARG_KEY_MULTI_PAGES = "ARG_KEY_MULTI_PAGES"
        const val ARG_KEY_INDEX = "ARG_KEY_INDEX"
    }
}
