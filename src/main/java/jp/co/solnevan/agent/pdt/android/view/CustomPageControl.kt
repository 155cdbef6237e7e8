/*
 * Draws a row of page dots for a list of rows matched by jobOfferManagementNos, showing at most
 * seven dots at a time in sizes that taper from the middle outward. setup stores the colours and
 * rows, builds one TextView per row plus two blank padding views at each end, and then places the
 * window around the initial page. setCurrentPage moves the highlight and slides the window by at
 * most one slot per call, while setCurrentPageRow walks to a row one index at a time. Every method
 * shares pageViews, currentPage, windowStart and windowPosition, so setup must run first.
 */
package jp.co.solnevan.agent.pdt.android.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import errors.UnexpectedStateException

class CustomPageControl : LinearLayout {
    // ドット
    private val pageCircleLayout: LinearLayout by lazy {
        LinearLayout(context).apply {
            setPadding(5, 0, 0, 0)
            gravity = Gravity.CENTER
        }
    }

    private var pageControlList = ArrayList<CustomPageControlRow>()
    /**
     * Keys run from -2 to columnNum+1. Keys -2, -1, columnNum and columnNum+1 hold blank padding
     * views, and 0 until columnNum hold the dots; lookups on missing keys are skipped through ?.
     */
    private val pageViews = mutableMapOf<Int, TextView>()

    // 現在表示ページ
    private var currentPage = 0

    // 表示ドット調節用
    private var windowPosition = 0
    /**
     * windowStart is the pageViews key of the leftmost of seven sized slots, and windowPosition is
     * the current page's offset from it, kept within 2..4 so the current dot sits in one of the
     * three full-size middle slots.
     */
    private var windowStart = 0
    private val properties = CustomPageControlProperty()

    /**
     * カスタムページコントロールの行
     * @property jobOfferManagementNos 求人管理番号
     */
    data class CustomPageControlRow(
        val jobOfferManagementNos: String
    )

    /**
     * カスタムページコントロールのプロパティ
     * @property columnNum 表示数
     * @property circleColorOn アクティブカラー
     * @property circleColorOff 非アクティブカラー
     */
    data class CustomPageControlProperty(
        var columnNum: Int = 0,
        var circleColorOn: Int = Color.WHITE,
        var circleColorOff: Int = Color.WHITE
    )

    /**
     * テキストビュー作成用Factory
     */
    object PageViewFactory {
        // Every view starts GONE in the off colour at the default size; setCircleSize later
        // reveals the ones with non-blank text.
        fun createPageView(
            context: Context,
            property: CustomPageControlProperty,
            letter: String
        ): TextView =
            TextView(context).apply {
                text = letter
                setTextColor(property.circleColorOff)
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    dpToPx(
                        DEFAULT_FONT_SIZE,
                        context
                    ))
                visibility = View.GONE
                setPadding(5, 0, 0, 0)
            }

        // The dp value is scaled by densityDpi over DENSITY_DEFAULT (160), so 10dp on a 480dpi
        // screen gives 30px.
        fun dpToPx(dp: Float, context: Context): Float {
            val density = context.resources.displayMetrics.densityDpi
            return dp * (density.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }
    }

    /**
     * コンストラクタ
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Only the empty dot row is attached here; its children are added by setup.
        addView(pageCircleLayout, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))

    }

    // 指定位置のドットを非表示
    private fun setCurrentPageCircleOff(position: Int) {
        pageViews[position]?.apply {
            visibility = View.GONE
        }
    }

    /**
     * An initial row that is not in the list is treated as index 0.
     */
    private fun setInitCurrentPage(initPage: CustomPageControlRow) {
        var indexResult = indexOf(initPage)
        if (indexResult < 0) {
            indexResult = 0
        }
        // For the first three pages the window stays pinned at -2, so the blank views fill the
        // left slots; index 1 gives windowPosition 3, and -2+3 lands on page 1.
        if (indexResult in 0..2) {
            setCircleSize(-2, 4f)
            setCircleSize(-1, 7f)
            setCircleSize(0, 10f)
            setCircleSize(1, 10f)
            setCircleSize(2, 10f)
            setCircleSize(3, 7f)
            setCircleSize(4, 4f)

            windowPosition = 2 + indexResult
            windowStart = -2
        } else {
            // Later pages sit in the rightmost full-size slot: index 7 gives windowStart 3, and
            // the window covers keys 3..9.
            windowPosition = 4
            windowStart = indexResult - windowPosition

            setCircleSize(windowStart, 4f)
            setCircleSize(windowStart+1, 7f)
            setCircleSize(windowStart+2, 10f)
            setCircleSize(windowStart+3, 10f)
            setCircleSize(windowStart+4, 10f)
            setCircleSize(windowStart+5, 7f)
            setCircleSize(windowStart+6, 4f)
        }


        pageViews[indexResult]?.apply {
            // カレントドット処理
            setTextColor(properties.circleColorOn)
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                PageViewFactory.dpToPx(
                    DEFAULT_FONT_SIZE,
                    context
                ))
            currentPage = indexResult
        }
    }

    /**
     * ページコントロールリストをセット
     * @param phoneNumberList ページコントロールリスト
     */
    private fun setPageControlList(phoneNumberList: List<CustomPageControlRow>) {
        // The rows are copied into a new list, and columnNum becomes the row count that decides
        // how many dots setup creates.
        pageControlList = ArrayList<CustomPageControlRow>().apply { addAll(phoneNumberList) }
        properties.columnNum = pageControlList.count()
    }

    /**
     * ページセット
     * @param page ページ位置
     */
    fun setCurrentPage(page: Int) {
        val prevPage = currentPage
        val nextPage = page

        // Negative pages and the current page are ignored, which also makes setCurrentPageRow's
        // final step to -1 a no-op.
        if (page < 0) {
            return
        }

        if (nextPage == prevPage){
            return
        }

        // 表示ドット調節対象のドットを特定
        val direction = if (nextPage > prevPage) 1 else 0
        // Forward moves are direction 1 and backward moves are 0. The window offset moves one slot
        // per call regardless of the distance to page, so larger jumps must be stepped.
        var windowShiftIndex = when (direction) {
            1 -> windowPosition + 1
            0 -> windowPosition - 1
            else -> throw UnexpectedStateException()
        }
        windowShiftIndex = if (windowShiftIndex < 2) 2 else windowShiftIndex
        windowShiftIndex = if (windowShiftIndex > 4) 4 else windowShiftIndex
        // A shift is needed only when clamping kept the offset unchanged: at offset 4 moving
        // right, 5 clamps back to 4, so the window itself slides right.
        val isNeedShift = if (windowPosition == windowShiftIndex) direction else null

        when (isNeedShift){
            null ->{
                //移動ナシ
            }
            1 ->{
                //右方向へ移動
                setCurrentPageCircleOff(windowStart)

                // After the old leftmost slot is hidden, the window advances one key and all seven
                // slots are resized; the new rightmost slot appears only if it holds a dot.
                windowStart += 1
                setCircleSize(windowStart, 4f)
                setCircleSize(windowStart+1, 7f)
                setCircleSize(windowStart+2, 10f)
                setCircleSize(windowStart+3, 10f)
                setCircleSize(windowStart+4, 10f)
                setCircleSize(windowStart+5, 7f)
                setCircleSize(windowStart+6, 4f)
            }
            0 ->{
                //左方向へ移動
                windowStart -= 1
                // The window moves back one key, and the slot just past its new right end,
                // windowStart+7, is hidden.
                setCircleSize(windowStart, 4f)
                setCircleSize(windowStart+1, 7f)
                setCircleSize(windowStart+2, 10f)
                setCircleSize(windowStart+3, 10f)
                setCircleSize(windowStart+4, 10f)
                setCircleSize(windowStart+5, 7f)
                setCircleSize(windowStart+6, 4f)

                setCurrentPageCircleOff(windowStart+7)
            }
        }

        // カレントドット処理
        pageViews[prevPage]?.apply {
            // The previous dot is reset to the off colour and the default size, which matches the
            // full-size slots it stays within.
            setTextColor(properties.circleColorOff)
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                PageViewFactory.dpToPx(
                    DEFAULT_FONT_SIZE,
                    context
                ))
        }

        pageViews[nextPage]?.apply {
            // カレントドット処理
            setTextColor(properties.circleColorOn)
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                PageViewFactory.dpToPx(
                    DEFAULT_FONT_SIZE,
                    context
                ))
        }

        // windowShiftIndex is already clamped to 2..4, so the stored offset keeps the invariant.
        windowPosition = windowShiftIndex
        currentPage = nextPage
    }


    /**
     * リスト並び順の情報で現在表示ページをセット
     * @param page 求人詳細情報
     */
    fun setCurrentPageRow(page: CustomPageControlRow) {
        // A row missing from the list gives -1, and stepping down toward it stops at index 0.
        val targetIndex = indexOf(page)
        val prevIndex = currentPage

        // 動じページの場合
        if (targetIndex == prevIndex) {
            return
        }

        if (targetIndex > prevIndex) {
            // 右方向へのページ遷移
            for (i in prevIndex + 1..targetIndex) {
                // Stepping one index per call lets setCurrentPage slide the window one slot at a
                // time, so the window follows each page it passes.
                setCurrentPage(i)
            }
        } else {
            // 左方向へのページ遷移
            for (i in prevIndex - 1 downTo targetIndex) {
                setCurrentPage(i)
            }
        }
    }

    /**
     * 表示リストのインデックスを取得
     * @param item 対象行
     * @return 存在しない場合は-１
     */
    fun indexOf(item: CustomPageControlRow): Int {
        // This is a linear search that returns the first row with an equal jobOfferManagementNos,
        // or -1 when there is none.
        for (i in pageControlList.indices) {
            if (pageControlList[i].jobOfferManagementNos == item.jobOfferManagementNos) {
                return i
            }
        }
        return -1
    }

    /**
     * 初期化処理
     * @param circleColorOn 選択中ドット色
     * @param circleColorOff ドット色
     * @param jobOfferList 求人リスト
     * @param initPage 初期ページ
     */
    fun setup(@ColorInt circleColorOn: Int, @ColorInt circleColorOff: Int, jobOfferList: ArrayList<CustomPageControlRow>, initPage: CustomPageControlRow) {
        // The colours must be stored before any view is created, because the factory reads
        // circleColorOff when it builds each view.
        properties.circleColorOn = circleColorOn
        properties.circleColorOff = circleColorOff

        // 表示リスト セット
        setPageControlList(jobOfferList)

        // テキストビュー作成
        PageViewFactory.createPageView(context, properties, "").apply {
            // Two blank leading views let the window start at -2, so page 0 can sit in a middle
            // slot.
            pageViews[-2] = this
            pageCircleLayout.addView(this, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        PageViewFactory.createPageView(context, properties, "").apply {
            pageViews[-1] = this
            pageCircleLayout.addView(this, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        // テキストビューを作成
        for (i in 0 until properties.columnNum) {
            // Each dot's key equals its row index in pageControlList.
            PageViewFactory.createPageView(context, properties, "\u25cf").apply {
                pageViews[i] = this
                pageCircleLayout.addView(this, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }

        PageViewFactory.createPageView(context, properties, "").apply {
            // Two blank trailing views cover window slots past the last dot.
            pageViews[properties.columnNum] = this
            pageCircleLayout.addView(this, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        PageViewFactory.createPageView(context, properties, "").apply {
            pageViews[properties.columnNum+1] = this
            pageCircleLayout.addView(this, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        }


        // 現在表示ページをセット
        setInitCurrentPage(initPage)
    }

    /**
     * ドットのサイズを変更
     * @param position 対象インデックスNo
     * @param size サイズ
     */
    fun setCircleSize(position:Int, size: Float) {
        // Each resize also resets the colour to off, so callers recolour the current dot
        // afterwards; blank padding views stay GONE.
        pageViews[position]?.apply {
            setTextColor(properties.circleColorOff)
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                PageViewFactory.dpToPx(
                    size,
                    context
                ))
            visibility = if (text.toString().isBlank()) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /**
         * This is in dp: the normal and highlighted size, also used as the largest window size.
         */
        private const val DEFAULT_FONT_SIZE = 10f
    }
}
