/*
 * Acts as a callback for a GalsaNex result: when the result carries an event, it passes that event
 * to the fragment's openLocationMap with false, and a null event does nothing.
 */
package galsanex

import app.viewmodel2.GalsaNexViewModel
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment

/**
 * GalsaNex の結果イベントを受け取り、イベントがあれば Fragment に渡す。
 */
internal class DetailResultHandler(
    private val fragment: GalsaNexFragment
) : Function1<GalsaNexViewModel.GalsaNexResult<GalsaNexViewModel.TabType>, Unit> {

    override fun invoke(result: GalsaNexViewModel.GalsaNexResult<GalsaNexViewModel.TabType>) {
        result.event?.let { event ->
            fragment.openLocationMap(event, false)
        }
    }
}
