/*
 * Holds the result screen, the context and a lazily built SearchComponents, and turns flat search
 * parameters back into railway lines. components is created on first access, and that access casts
 * context to Activity, so it throws ClassCastException when the context is not an activity.
 */
package app.presenter

import android.app.Activity
import android.content.Context
import app.component.SearchComponents

/**
 * 求人検索の結果画面 (view) と, 文言を引く context, いまの検索条件を組み立てる components を持つ側.
 * SearchResponseHandler が保存した条件と照合した結果を view に渡す. 企業一覧では
 * JobOfferCorpListPresenter がこれを兼ねる.
 */
open class SearchHolder(val view: Any, val context: Context) {

    /** いまの検索条件の組み立てと, 保存した条件の読み込み (context は結果画面のホストの activity) */
    val components: SearchComponents by lazy { SearchComponents(context as Activity) }

    /** 一覧の下の知らせ (NON: 出していない, USER_INFO: サーバーの文言を出している) */
    enum class ResultState { NON, USER_INFO }

    /** 路線ごとの駅 (railwayStations[i].railwayLineCode / stationCodes の組) */
    class RailwayLine(val lineCode: String, val stationCodes: List<String>)

    class RailwayStations(val lines: List<RailwayLine>)

    companion object {
        /** 検索パラメータの路線駅 (railwayStations[0].. の連番) を路線の並びに戻す. null は路線なし */
        fun toRailwayStations(map: Map<String, String>?): RailwayStations {
            // The index of the next line to read is always lines.size, so keys are read in order
            // 0, 1, 2 and so on.
            val lines = ArrayList<RailwayLine>()
            // map never changes inside the loop, so the loop ends only through the break below.
            while (map != null) {
                val lineCode = map["railwayStations[${lines.size}].railwayLineCode"] ?: break
                // A missing stationCodes becomes "". Splitting that gives [""], which the filter
                // empties, so the line has no stations.
                val stations = map["railwayStations[${lines.size}].stationCodes"].orEmpty()
                // Empty pieces are dropped, e.g. "A,,B," gives [A, B].
                lines.add(RailwayLine(lineCode, stations.split(",").filter { it.isNotEmpty() }))
            }
            return RailwayStations(lines)
        }
    }
}
