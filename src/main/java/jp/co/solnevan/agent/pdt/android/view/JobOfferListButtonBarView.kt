/*
 * Two action buttons sit in an inflated button bar, and their enabled state follows how many list
 * items are selected. bind must be called first: it stores the callback and the current tab, tags
 * the bar and buttons, and attaches listeners that forward clicks to the callback.
 * updateButtonState, and its aliases setItems and setSelectedItems, reads that tab and counts the
 * selected items.
 */
package jp.co.solnevan.agent.pdt.android.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.core.ApiRepository
import app.dto.ListItemState
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment.ApplicableFilter

class JobOfferListButtonBarView : LinearLayout {

    val applyNotCommitButton : Button //応募
    val subscriptionCommitButton : Button
    private val buttonBar : View
    private lateinit var mCurrentFindTargetTab: ApplicableFilter
    private lateinit var mCallBack : ButtonBarCallBack

    /**
     * The bar and both buttons carry the same tag, so the View passed to the callback identifies
     * which list it came from.
     */
    private fun setTag(tag: String){
        buttonBar.tag = tag
        subscriptionCommitButton.tag = buttonBar.tag
        applyNotCommitButton.tag = buttonBar.tag
    }

    /**
     * This throws if called before bind, because mCurrentFindTargetTab is lateinit.
     */
    fun updateButtonState(data:List<Any?>?){
        var selectNumberOfCases = 0
        val selectedList = data?.filter {
            // Every non-null element must be a ListItemState, or the cast throws; null elements
            // are not counted.
            val item = it as ListItemState?
            item != null && item.isSelectDate()
        }
        // A null list counts as zero selections, which disables both buttons.
        selectNumberOfCases = selectedList?.size ?: 0
        // On the tab with code 3 the apply button is hidden, and this method never makes it
        // visible again.
        if (mCurrentFindTargetTab.code == 3) {
            applyNotCommitButton.visibility = View.GONE
        }

        applyNotCommitButton.apply {
            // With at least one selection the button is enabled with white text; otherwise it is
            // disabled with a grey text colour.
            if (selectNumberOfCases > 0) {
                isEnabled = true
                setTextColor(ContextCompat.getColor(context, R.color.base_white))
            }else{
                isEnabled = false
                setTextColor(Color.parseColor("#aaaebe"))
            }
        }
        subscriptionCommitButton.apply {
            if (selectNumberOfCases > 0) {
                isEnabled = true
                setTextColor(ContextCompat.getColor(context, R.color.base_white))
            }else{
                isEnabled = false
                setTextColor(Color.parseColor("#aaaebe"))
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(getContext(), R.layout.view_joboffer_button_bar, this)
        buttonBar = findViewById(R.id.joboffer_button_bar)
        applyNotCommitButton = findViewById(R.id.joboffer_apply_not_commit)
        subscriptionCommitButton = findViewById(R.id.joboffer_subscription_commit)
    }

    interface ButtonBarCallBack {
        fun onSubscriptionCommitClick(view: View)
        fun onApplyNotCommitClick(view: View)
    }

    /**
     * The listeners call mCallBack lazily, so a later bind swaps the callback for existing
     * listeners as well.
     */
    fun bind(apiRepository: ApiRepository?, callBack: ButtonBarCallBack, currentFindTargetTab: ApplicableFilter, tag:String) {
        mCallBack = callBack
        mCurrentFindTargetTab = currentFindTargetTab

        setTag(tag)
        val t = SubscriptionCommitClickListener()
        subscriptionCommitButton.setOnClickListener(t)

        val n = ApplyNotCommitClickListener()
        applyNotCommitButton.setOnClickListener(n)
    }

    inner class SubscriptionCommitClickListener : OnClickListener {
        override fun onClick(v: View) {
            mCallBack.onSubscriptionCommitClick(v)
        }
    }

    inner class ApplyNotCommitClickListener : OnClickListener {
        override fun onClick(v: View) {
            mCallBack.onApplyNotCommitClick(v)
        }
    }

    /**
     * GONE removes the bar from layout instead of only making it invisible.
     */
    fun setUpSubscriptionButtonBar(showButtonBar: Boolean) {
        if (showButtonBar) {
            buttonBar.visibility = View.VISIBLE
        } else {
            buttonBar.visibility = View.GONE
        }
    }


    /** 表示中の項目でボタンの状態を決める。 */
    fun setItems(data: List<Any?>?) = updateButtonState(data)

    /** updateButtonState under the name the first-commit list tasks call */
    fun setSelectedItems(data: List<Any?>?) = updateButtonState(data)

}
