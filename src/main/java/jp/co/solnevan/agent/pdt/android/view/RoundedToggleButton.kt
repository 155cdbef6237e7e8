/*
 * A rounded toggle that inflates a layout holding a background view and a toggle button, exposing
 * their checked state and drawables through properties that read and write the binding. init
 * applies styled attributes, reading the thumb drawable at index 2, the background at index 1 and
 * the initial checked state at index 0, shows that state without animation, and only then installs
 * a relay listener. From then on, every checked change of the inner button, whether from a tap or
 * from the checked property, passes through the relay, which plays the animations and then
 * forwards the change to checkedListener.
 */
package jp.co.solnevan.agent.pdt.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ToggleViewBinding
import jp.co.solnevan.agent.pdt.android.R.styleable as StyleableAttrs
import jp.co.solnevan.agent.pdt.android.R

class RoundedToggleButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Declared nullable, so every access below checks for null and falls back to false or null.
     */
    private val binding: ToggleViewBinding? = ToggleViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Called after the animation has started, with the inner button as source; it is never called
     * for the initial state set in init, because the relay is installed afterwards.
     */
    var checkedListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * Setting a different value fires the inner button's listener, so the relay animates the
     * change and notifies checkedListener.
     */
    var checked: Boolean
        get() {
            return binding?.toggleButton?.isChecked ?: false
        }
        set(value) {
            binding?.toggleButton?.isChecked = value
        }

    var toggleBackground: Drawable?
        get() {
            return binding?.contentView?.background
        }
        set(value) {
            binding?.contentView?.background = value
        }

    var toggleThumbs: Drawable?
        get() {
            return binding?.toggleButton?.buttonDrawable
        }
        set(value) {
            binding?.toggleButton?.buttonDrawable = value
        }

    init {
        if (binding != null) {
            val typedArr = context.obtainStyledAttributes(attrs, StyleableAttrs.RoundedToggleButton)
            val thumbs = typedArr.getDrawable(2)
            if (thumbs != null) {
                binding.toggleButton.buttonDrawable = thumbs
            }
            val bg = typedArr.getDrawable(1)
            if (bg != null) {
                binding.contentView.background = bg
            }
            // Zero-duration animations make the initial state appear at once.
            animateToggle(typedArr.getBoolean(0, false), false)
            typedArr.recycle()

            // The relay holds a strong reference to this view, as long as the inner button keeps
            // it.
            binding.toggleButton.setOnCheckedChangeListener(CheckedChangeRelay(this))
        }
    }

    private class CheckedChangeRelay(
        private val ref: RoundedToggleButton
    ) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            ref.animateToggle(isChecked, true)
            ref.checkedListener?.onCheckedChanged(button, isChecked)
        }
    }

    /**
     * Picks the on or off pair of animations; with isAnimated false, both durations become 0, so
     * only the end state is shown.
     */
    fun animateToggle(isChecked: Boolean, isAnimated: Boolean) {
        val bgAnim = AnimationUtils.loadAnimation(context, when (isChecked) {
            true -> R.anim.btn_toggle_bg_colored_on
            else -> R.anim.btn_toggle_bg_colored_off
        })
        val toggleAnim = AnimationUtils.loadAnimation(context, when (isChecked) {
            true -> R.anim.btn_toggle_on
            else -> R.anim.btn_toggle_off
        })

        if (!isAnimated) {
            bgAnim.duration = 0L
            toggleAnim.duration = 0L
        }

        if (binding != null) {
            binding.contentView.startAnimation(bgAnim)
            binding.toggleButton.run {
                startAnimation(toggleAnim)
                // Inside run, this is the inner button, because the parameter has the same name;
                // when called from the relay, the value is already set, so no second callback
                // fires.
                this.isChecked = isChecked
            }
        }
    }
}
