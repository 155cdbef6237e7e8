/*
 * Defines a footer view holder with a hand-written ButterKnife binder, plus RecyclerView helpers.
 * The helpers are a static bind for similar-job list items, a touch listener that decides whether
 * the enclosing parent may take gestures, and a scroll listener that forwards to a view model.
 * Creating the holder calls ButterKnife.bind, which runs the nested _ViewBinding constructor to
 * fill the five view fields; unbind clears them once and throws on a second call. The list helpers
 * share no state with the footer holder or with each other.
 */
package jp.co.solnevan.agent.pdt.android.bindingAdapter

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel2.GalsaNexViewModel
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import listener.ItemClickListener
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.view.job.h2.viewholder.SimilarJobofferSearchItemViewHolder
import butterknife.internal.Utils
import model.JobOfferItem

object GalsaNexFooterContentsCustomBindingAdapter {

    class GalsaNexFooterContentsViewHolder(view: LinearLayout) {
        @BindView(R.id.textJobOfferNo)
        @JvmField
        var textJobOfferNo: TextView? = null

        @BindView(R.id.text_corporate_confirm_date)
        @JvmField
        var textCorporateConfirmDate: TextView? = null

        @BindView(R.id.joboffer_detail_non_applied_relative)
        @JvmField
        var nonAppliedRelative: RelativeLayout? = null

        @BindView(R.id.joboffer_detail_non_applied_button)
        @JvmField
        var nonAppliedButton: Button? = null

        @BindView(R.id.button_apply_recommend_parent)
        @JvmField
        var appliedRelative: RelativeLayout? = null

        @JvmField
        var itemView: View? = null

        init {
            ButterKnife.bind(this, view)
        }
    }

    class GalsaNexFooterContentsViewHolder_ViewBinding : Unbinder {
        @JvmField
        var target: GalsaNexFooterContentsViewHolder? = null

        /**
         * As in the company-information binder, a missing id or a wrong view class throws at bind
         * time with the field name in the message.
         */
        constructor(target: GalsaNexFooterContentsViewHolder, view: View) {
            this.target = target
            this.target!!.textJobOfferNo = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.textJobOfferNo,
                    "field 'textJobOfferNo'"
                ),
                R.id.textJobOfferNo,
                "field 'textJobOfferNo'",
                TextView::class.java
            )
            this.target!!.textCorporateConfirmDate = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.text_corporate_confirm_date,
                    "field 'textCorporateConfirmDate'"
                ),
                R.id.text_corporate_confirm_date,
                "field 'textCorporateConfirmDate'",
                TextView::class.java
            )
            this.target!!.nonAppliedRelative = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.joboffer_detail_non_applied_relative,
                    "field 'nonAppliedRelative'"
                ),
                R.id.joboffer_detail_non_applied_relative,
                "field 'nonAppliedRelative'",
                RelativeLayout::class.java
            )
            this.target!!.nonAppliedButton = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.joboffer_detail_non_applied_button,
                    "field 'nonAppliedButton'"
                ),
                R.id.joboffer_detail_non_applied_button,
                "field 'nonAppliedButton'",
                Button::class.java
            )
            // appliedRelative takes the button_apply_recommend_parent id rather than one matching
            // its own name, so a rename on either side must update both this lookup and the
            // annotation.
            this.target!!.appliedRelative = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.button_apply_recommend_parent,
                    "field 'appliedRelative'"
                ),
                R.id.button_apply_recommend_parent,
                "field 'appliedRelative'",
                RelativeLayout::class.java
            )
        }

        /**
         * Throws IllegalStateException on a second call; otherwise clears target and all five
         * fields, so the holder drops its view references.
         */
        override fun unbind() {
            val obj = this.target
            if (obj == null) {
                throw IllegalStateException("Bindings already cleared.")
            }
            this.target = null
            obj.textJobOfferNo = null
            obj.textCorporateConfirmDate = null
            obj.nonAppliedRelative = null
            obj.nonAppliedButton = null
            obj.appliedRelative = null
        }
    }

    /**
     * Gives the tag container, image and text the same selected flag so their state-based
     * drawables switch together, and stores item in holder.listener. It installs a new
     * ItemClickListener on the tag container on every call; setOnClickListener replaces the
     * previous one, so rebinding a reused holder does not stack listeners.
     */
    @JvmStatic
    fun bind(
        holder: SimilarJobofferSearchItemViewHolder,
        item: JobOfferItem?,
        selected: Boolean
    ) {
        holder.mTagParent.isSelected = selected
        holder.mImageView.isSelected = selected
        holder.mTextView.isSelected = selected
        holder.listener = item
        holder.mTagParent.setOnClickListener(ItemClickListener(holder))
    }

    /**
     * 先頭の子ビューの範囲内のタッチでは、親ビューによるタッチイベントの横取りを禁止する
     */
    class TouchInterceptListener : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
            // event.y and the first child's bottom are both in RecyclerView coordinates. If that
            // bottom is at 200, a touch at y=150 stops the parent from intercepting, while y=250,
            // a negative y or an empty list lets it intercept again. The flag is reset on each
            // check, so it follows every new gesture.
            if (recyclerView.childCount > 0 && event.y <= recyclerView.getChildAt(0).bottom && event.y >= 0F) {
                recyclerView.parent.requestDisallowInterceptTouchEvent(true)
            } else {
                recyclerView.parent.requestDisallowInterceptTouchEvent(false)
            }

            // Returning false never claims the gesture, so the RecyclerView and its items still
            // handle it as usual.
            return false
        }
    }

    class ScrollListener(@JvmField val listener: GalsaNexViewModel) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // dx and dy are dropped, and the view model gets only the RecyclerView to read from.
            // RecyclerView also calls onScrolled with zero deltas after a layout changes the
            // visible range, so this can fire without any user scroll.
            listener.onListScrolled(recyclerView)
        }
    }
}
