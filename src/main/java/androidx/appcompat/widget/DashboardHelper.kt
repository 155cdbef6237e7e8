package androidx.appcompat.widget

import app.core.AccessTokenStore
import app.core.DashboardRepository
import app.contracts.ApplicationStatusResponse

/** Pairs the login token store with the dashboard repository for the utilization delegate. */
class DashboardHelper(
    val tokenStore: AccessTokenStore,
    val dashboardRepository: DashboardRepository,
) {
    /** ダッシュボード (応募・選考の件数) を今のアクセストークンで取得する. */
    fun fetchDashboard(): ApplicationStatusResponse = dashboardRepository.fetchDashboard(tokenStore.getAccessToken())

    /** トークンの保存先 (tokenStore) */
    val a: AccessTokenStore get() = tokenStore

    /** ダッシュボードの取得元 (dashboardRepository) */
    val b: DashboardRepository get() = dashboardRepository
}
