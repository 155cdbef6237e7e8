/*
 * Wraps a Kotlin function so RxJava can use it as either a Consumer or a Function.
 */
package app.presenter

import app.contracts.RailwayStationSearchResponse
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

class Fn1Adapter(
    val kind: Int,
    val function: (Any?) -> Any?,
) : Consumer<Any?>, Function<Any?, Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> function(value)
            1 -> function(value)
            else -> function(value)
        }
    }

    /**
     * Every kind calls the function; kind 0 casts the result to RailwayStationSearchResponse and
     * any other kind to JobSearchConditionMasterResponseDto, throwing ClassCastException on a
     * mismatch.
     */
    override fun apply(value: Any): Any? = when (kind) {
        0 -> function(value) as RailwayStationSearchResponse
        else -> function(value) as JobSearchConditionMasterResponseDto
    }
}
