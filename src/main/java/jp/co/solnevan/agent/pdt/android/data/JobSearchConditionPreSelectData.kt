/*
 * Carries the location, job and industry code lists and the yearly income code preselected for a
 * job search. Each defaults to an empty list or an empty string.
 */
package jp.co.solnevan.agent.pdt.android.data

import androidx.annotation.Keep

@Keep
data class JobSearchConditionPreSelectData (

    /**
     *  勤務地のコード一覧
     */
    var locationCodes: MutableList<String> = mutableListOf()

    /**
     *  職種のコード一覧
     */
    , var jobCodes: MutableList<String> = mutableListOf()

    /**
     *  業種のコード一覧
     */
    , var industryCodes: MutableList<String> = mutableListOf()

    /**
     *  年収のコード
     */
    , var yearlyIncome: String = ""


)
