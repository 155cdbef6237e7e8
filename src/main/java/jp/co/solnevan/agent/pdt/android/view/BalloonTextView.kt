/*
 * Shows a fixed message in a TextView inflated from a binding layout inside this ConstraintLayout.
 * The message comes only from the optional text XML attribute, which is read once during
 * construction.
 */
package jp.co.solnevan.agent.pdt.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.JobOfferEmptyBinding
import jp.co.solnevan.agent.pdt.android.R

class BalloonTextView : ConstraintLayout {
    /**
     * Only this class can assign the value, and each assignment also pushes it into the inner
     * TextView through setInnerText.
     */
    var text: String = ""
        private set(value) {
            field = value
            setInnerText(value)
        }
    private val textView: TextView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        context.obtainStyledAttributes(attrs, R.styleable.BalloonTextView).let { typedArray ->
            typedArray.getString(R.styleable.BalloonTextView_text)?.let {
                text = it
            }
            // The TypedArray is recycled right after this single attribute is read, before the
            // inner layout is inflated.
            typedArray.recycle()
        }
        textView = JobOfferEmptyBinding.inflate(LayoutInflater.from(context), this, true).emptyMessage

        // The attribute value is applied again here because the setter ran above while textView
        // was not yet assigned.
        setInnerText(text)
    }

    private fun setInnerText(text: String) {
        // Called from the setter before the view is inflated as well
        textView?.apply {
            this.text = text
        }
    }
}
