/*
 * Wraps one bound card layout and turns drags on the inner card view into swipes. A drag moves and
 * tilts the card. On release past the threshold, swipe asks the listener whether to keep the card;
 * otherwise it animates the card off screen and then reports the direction and the dismissal. A
 * shorter drag snaps the card back. bind calls reset, so a reused card starts centered with
 * isSwiped false.
 */
package jp.co.solnevan.agent.pdt.android.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.contracts.SavedJobOfferListResponse
import app.databinding.JobOfferSeparationBindingBase as JobOfferSwipeCardBinding
import jp.co.solnevan.agent.pdt.android.R
import kotlin.math.abs

/**
 * 求人カード一枚: 指で左右に払うと見送り (左) / 応募・キープ (右)。払い切る前に listener に問い合わせ、
 * true が返ればカードを残す (応募確認ダイアログの結果待ち)
 */
class SwipeCardView(
    val binding: JobOfferSwipeCardBinding,
    private val screenWidth: Float,
    private val listener: SwipeCardListener,
    isFront: Boolean
) : View.OnTouchListener {

    enum class SwipeDirection { NONE, SWIPE_LEFT, SWIPE_RIGHT }

    interface SwipeCardListener {
        /** 左右に払われた。true ならカードを残し、false なら画面外へ送る */
        fun onSwipeCardMove(swipeOption: SwipeDirection, isFooterTapping: Boolean): Boolean

        /** 払い終えた (NONE は元の位置に戻った) */
        fun onSwipeDirection(state: SwipeDirection)

        /** カードが画面外に出た */
        fun onSwipeCardDismiss()
    }

    val cardRoot: View
        get() = binding.root

    val cardView: View
        get() = binding.cardView

    /** 画面外へ送ったあと、位置が戻されるまで true */
    var isSwiped = false
        private set

    /**
     * Only a card created as the front card takes touches, until setEnabled changes that.
     */
    private var enabled = isFront
    private var downX = 0f

    init {
        cardView.setOnTouchListener(this)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun bind(jobOffer: SavedJobOfferListResponse.SavedJobOffer) {
        reset()
        val context = cardRoot.context
        cardRoot.findViewById<TextView>(R.id.title)?.text = jobOffer.jobHeading
        cardRoot.findViewById<TextView>(R.id.contents_company)?.text = jobOffer.translateCorpNameKnjAbb
        // Uses the first work place only, joining prefecture and city with a space and dropping
        // nulls. A null or empty list leaves the text null.
        cardRoot.findViewById<TextView>(R.id.contents_location)?.text =
            jobOffer.bizPlaceList?.firstOrNull()?.let { listOfNotNull(it.prefName, it.cityName).joinToString(" ") }
        // A missing bound prints as nothing; for example, min 300 and max null gives 300〜 followed
        // by the unit.
        cardRoot.findViewById<TextView>(R.id.content_salary)?.text =
            "${jobOffer.salaryLowMin ?: ""}〜${jobOffer.salaryHighMax ?: ""}${context.getString(R.string.unit_yen_ten_thousand)}"
    }

    /** 元の位置に戻し、次の払いを受け付ける */
    fun reset() {
        resetPosition(true)
        isSwiped = false
    }

    fun resetPosition(animate: Boolean) {
        if (animate) {
            cardView.animate().translationX(0f).rotation(0f).setDuration(RESET_DURATION).start()
        } else {
            cardView.translationX = 0f
            cardView.rotation = 0f
        }
    }

    /**
     * ボタン (isFooterTapping = true) または指で [direction] に払う
     */
    fun swipe(direction: SwipeDirection, isFooterTapping: Boolean) {
        // A true answer ends the swipe here and leaves the card wherever the drag left it.
        if (listener.onSwipeCardMove(direction, isFooterTapping)) {
            return
        }
        // 1.5 screen widths carries the card past the screen edge even with its tilt.
        val toX = if (direction == SwipeDirection.SWIPE_RIGHT) screenWidth * 1.5f else -screenWidth * 1.5f
        // Both callbacks run only when the animation ends, the direction first and then the
        // dismissal.
        cardView.animate().translationX(toX).setDuration(OUT_DURATION).withEndAction {
            isSwiped = true
            listener.onSwipeDirection(direction)
            listener.onSwipeCardDismiss()
        }.start()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!enabled) {
            return false
        }
        when (event.actionMasked) {
            // rawX is in screen coordinates, which stay fixed while the card's own translation
            // changes.
            MotionEvent.ACTION_DOWN -> downX = event.rawX
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                cardView.translationX = dx
                // The tilt grows with distance: on a 1080 px screen, a 540 px drag gives 7.5
                // degrees.
                cardView.rotation = dx / screenWidth * MAX_ROTATION
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = event.rawX - downX
                // With a threshold of 0.3, a 1080 px screen needs a drag of more than 324 px in
                // either direction. A cancel is judged the same way as a lift.
                if (abs(dx) > screenWidth * SWIPE_THRESHOLD) {
                    swipe(if (dx > 0) SwipeDirection.SWIPE_RIGHT else SwipeDirection.SWIPE_LEFT, false)
                } else {
                    resetPosition(true)
                    listener.onSwipeDirection(SwipeDirection.NONE)
                }
            }
        }
        // Every event is consumed while the card is enabled, so the card keeps receiving the move
        // and up events.
        return true
    }

    companion object {
        /** 画面幅に対してこれ以上動かすと払ったことになる */
        private const val SWIPE_THRESHOLD = 0.3f
        private const val MAX_ROTATION = 15f
        private const val RESET_DURATION = 200L
        private const val OUT_DURATION = 250L
    }

    /** 払ったカードを元の位置に戻す (first-commit name of [resetPosition]) */
    fun restoreCard(animate: Boolean) = resetPosition(animate)
}
