/*
 * Renders one row of a job search condition master list as a custom LinearLayout. onFinishInflate
 * caches the child views into lateinit fields, so bind may only be called after inflation has
 * finished. bind picks one of two styles: a railway company header that is disabled and shows only
 * a centred bold title, or the ordinary row, which chooses a background by position, sets the
 * checkbox state and tag, the title colour and the expand arrow. The ordinary branch sets back the
 * gravity, typeface, visibility, padding and enabled state that the railway branch changes.
 */
package jp.co.solnevan.agent.pdt.android.view.search

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.solnevan.agent.pdt.android.R
import app.reception.LayoutListener

//求人検索条件マスタ一覧リストの詳細リスト1行分に対応する
class JobSearchConditionMasterListRowLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Every view field is lateinit and is assigned only in onFinishInflate; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mTitleView: TextView //条件タイトルView
    private lateinit var mSelectCheckBoxLayout: LinearLayout //複数選択チェックのレイアウト
    private lateinit var mSelectCheckBox : CheckBox //複数選択チェック
    private lateinit var mExIconView: ImageView //詳細アイコンImageView
    private lateinit var mSubLayout: RelativeLayout //サブレイアウト

    private lateinit var mSeparateView: View //区切り線View
    private lateinit var mBottomSpaceView: View //list下部調整View

    /**
     * Read-only access to the cached checkbox; after bind its tag holds the row index.
     */
    val selectCheckBox: CheckBox
        get() = mSelectCheckBox

    val selectCheckBoxLayout: LinearLayout
        get() = mSelectCheckBoxLayout

    //鉄道アイテム用のデザインにする場合
    private fun setUpRailwayCompany(jobSearchCondition: JobSearchCondition) {
        //背景を指定
        background = ContextCompat.getDrawable(context, R.drawable.layer_condition_top_gray_drop_shadow_blue)
        // Clears the 16 px bottom padding that the ordinary branch may have left on a last row.
        setPadding(0, 0, 0, 0)

        // The header row offers no selection and no expand icon.
        mSelectCheckBoxLayout.visibility = View.GONE
        mExIconView.visibility = View.GONE

        mTitleView.apply {
            text = jobSearchCondition.title
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
            //文字色
            setTextColor(ContextCompat.getColor(context, R.color.font_color_regular_main))
        }

        //条件行最小縦幅
        minimumHeight = resources.getDimensionPixelSize(R.dimen.job_search_condition_detail_row_normal_height)
        //条件行最小縦幅
        mSubLayout.minimumHeight = resources.getDimensionPixelSize(R.dimen.job_search_condition_detail_row_normal_height)

        // Disabled here, and set back to true at the end of the ordinary branch.
        isEnabled = false
    }

    //条件マスタ一覧の1行分のデータを画面に貼り込む
    fun bind(jobSearchCondition: JobSearchCondition,
             index:Int, size : Int,
             isLastItem:Boolean) { // 一覧リストの行

        // 鉄道企業時用のアイテムをセットアップする
        if (jobSearchCondition.category == JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE &&
            jobSearchCondition.itemType == JobSearchCondition.ItemType.JOBCATEGORYTOP) {
            // Only railway line conditions that are also top level take this path; railway middle
            // and lower items use the ordinary layout below.
            setUpRailwayCompany(jobSearchCondition)
        } else { //鉄道企業以外の条件用レイアウト
            //------------------//
            //  (共通部分) ビジュアル (デザイン) 変更
            //------------------//

            //一覧最後または同じ駅ブロック項目の場合の最下部アイテム
            val isLastRow: Boolean = (index == (size-1)) ||
                    (jobSearchCondition.category == JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE && isLastItem)

            //背景を指定

            val backGroundId = when {
                // The last row check comes first, so it wins over the index checks; for example,
                // index 4 of size 5 gets the bottom drawable, and so does a railway item at index
                // 2 of size 10 when isLastItem is true.
                isLastRow -> R.drawable.layer_condition_bottom_drop_shadow_blue //最後のアイテム
                index == 0 -> {
                    if (size == 1) {
                        R.drawable.layer_condition_only_drop_shadow_blue //1アイテムのみ
                    } else {
                        R.drawable.layer_condition_top_drop_shadow_blue //最上部のアイテム
                    }
                }
                else -> R.drawable.layer_condition_drop_shadow_blue
            }
            background = ContextCompat.getDrawable(context, backGroundId)

            //末端のアイテム時のみ数値分余白調整をいれる
            setPadding(0, 0, 0, if (isLastRow) 16 else 0)

            //末端のアイテム時は区切り線を非表示にする
            if (isLastRow) {
                // Both views are set on every bind so the separator and the bottom spacer always
                // swap together.
                mSeparateView.visibility = View.GONE
                mBottomSpaceView.visibility = View.VISIBLE
            } else {
                mSeparateView.visibility = View.VISIBLE
                mBottomSpaceView.visibility = View.GONE
            }

            //------------------//
            //  (共通部分) データ設定
            //------------------//

            // 複数選択チェック部分(左マージン)
            val leftMarginId = when (jobSearchCondition.itemType) {
                // The indent grows with depth, and railway items sit one level shallower than
                // others; for example, a railway middle item gets the same top-level margin as a
                // non-railway top item.
                JobSearchCondition.ItemType.JOBCATEGORYTOP -> R.dimen.job_search_condition_detail_check_category_top_left_margin //タイトル左マージン(数値差)
                JobSearchCondition.ItemType.JOBCATEGORYMIDDLE -> {
                    if (jobSearchCondition.category != JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE) R.dimen.job_search_condition_detail_check_category_mid_left_margin else R.dimen.job_search_condition_detail_check_category_top_left_margin
                }
                else -> {
                    if (jobSearchCondition.category != JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE) R.dimen.job_search_condition_detail_check_category_min_left_margin else R.dimen.job_search_condition_detail_check_category_mid_left_margin
                } //タイトル左マージン(数値差)
            }

            // The margins are applied as padding inside the checkbox container, not as layout
            // params.
            mSelectCheckBoxLayout.setPadding(
                mSelectCheckBoxLayout.resources.getDimensionPixelSize(leftMarginId), //左マージン
                0,
                mSelectCheckBoxLayout.resources.getDimensionPixelSize(R.dimen.job_search_condition_detail_check_category_right_margin), //タイトル右マージン
                0
            )
            // Shown again because the railway header hides it.
            mSelectCheckBoxLayout.visibility = View.VISIBLE

            // The checked state comes straight from the condition data, so it is refreshed on
            // every bind.
            mSelectCheckBox.apply {
                isChecked = jobSearchCondition.checked //複数選択チェックの状態
                // The checkbox carries the row's position, which the row and box click handlers read.
                tag = index
            }

            //条件タイトルの設定
            mTitleView.apply{
                text = jobSearchCondition.title

                // Resets the centring and bold face applied by the railway header style.
                gravity = Gravity.NO_GRAVITY //元に戻す
                typeface = Typeface.DEFAULT //元に戻す

                //文字色を設定
                val fontColor = if (jobSearchCondition.isLink) R.color.font_color_text_link else R.color.font_color_regular_main
                // Link conditions use the link colour; all other conditions use the regular text
                // colour.
                setTextColor(ContextCompat.getColor(context, fontColor))
                viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 1))
            }

            //詳細アイコン部分を表示する
            mExIconView.visibility = View.VISIBLE

            // When expanded is true, arrowUp picks the up or down arrow.
            if (jobSearchCondition.expanded) {
                //「＋」「－」表記については、その階層のアイテムにさらに下層が存在する場合のみ表示する
                val resourceId: Int = if (jobSearchCondition.arrowUp) R.drawable.ic_h2_arrow_up else R.drawable.ic_h2_arrow_down
                mExIconView.setImageResource(resourceId)

            } else {
                // Resource id 0 clears the image, so the icon view stays visible but shows
                // nothing.
                mExIconView.setImageResource(0)//アイコンを削除
            }

            //条件マスタ行最小縦幅
            minimumHeight = resources.getDimensionPixelSize(R.dimen.job_search_condition_detail_row_normal_height)
            //条件マスタ行最小縦幅
            mSubLayout.minimumHeight = resources.getDimensionPixelSize(R.dimen.job_search_condition_detail_row_normal_height)

            // Undoes the disable done by setUpRailwayCompany.
            isEnabled = true
        }
    }

    //子Viewの参照を取得する
    override fun onFinishInflate() {
        // Children exist only after inflation, so the lookups must follow the super call.
        super.onFinishInflate()

        mTitleView = findViewById(R.id.job_condition_row_title)
        mSelectCheckBoxLayout = findViewById(R.id.job_condition_row_check_layout)
        mSelectCheckBox = findViewById(R.id.job_condition_row_check)
        mExIconView = findViewById(R.id.job_condition_row_ex)
        mSubLayout = findViewById(R.id.job_condition_row_sublayout)

        mSeparateView = findViewById(R.id.job_condition_row_separate) //区切り線View
        mBottomSpaceView = findViewById(R.id.job_condition_row_bottom_space) //最下部余白を調整
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
