/*
 * A singleton function object that maps an industry item from search conditions to its
 * industriesId, so it can be passed directly as a lambda.
 */
package app.viewmodel2

import app.contracts.SearchConditionsResponse

// ════════════════════════════════════════════════════════════════
// 業界IDを取り出す
// ════════════════════════════════════════════════════════════════
object IndustriesIdSelector : (SearchConditionsResponse.IndustryItem) -> String {

	override operator fun invoke(item: SearchConditionsResponse.IndustryItem): String {
		return item.industriesId
	}
}
