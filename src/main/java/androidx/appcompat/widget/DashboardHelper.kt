package androidx.appcompat.widget

import app.core.AccessTokenStore
import app.core.DashboardRepository

/** Pairs the login token store with the dashboard repository for the utilization delegate. */
class DashboardHelper(
    val tokenStore: AccessTokenStore,
    val dashboardRepository: DashboardRepository,
)
