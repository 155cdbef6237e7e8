/*
 * Builds a JobSearchConditionSegmentAndMasterData from an incoming SearchConditionResponse plus
 * three presenter condition masters fetched with keys "1", "3" and "2", in that argument order. A
 * null or other-typed value makes the cast throw.
 */
package app.usecase.delegate

import app.contracts.SearchConditionResponse
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionSegmentAndMasterData

class SegmentAndMasterMapper(val presenter: JobSearchPresenter) :
    Function1<Any?, JobSearchConditionSegmentAndMasterData> {

    override fun invoke(value: Any?): JobSearchConditionSegmentAndMasterData {
        val input = value as SearchConditionResponse
        return JobSearchConditionSegmentAndMasterData(
            input,
            presenter.getConditionMaster("1"),
            presenter.getConditionMaster("3"),
            presenter.getConditionMaster("2")
        )
    }
}
