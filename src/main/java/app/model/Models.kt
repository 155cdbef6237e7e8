package app.model

/** ダッシュボード (応募・選考の件数) の取得: app.core.DashboardRepository の別名 (UtilizationTaskReadCoroutine が読む). */
typealias DashboardModel = app.core.DashboardRepository

/** ログイン状態 (アクセストークン): app.core.AccessTokenStore の別名. */
typealias LoginStateModel = app.core.AccessTokenStore
