/*
 * Only code in this module can create it, and the manager is set after construction.
 */
package app.usecase.delegate

import app.core.AnalyticsManager

/**
 * 画面表示の計測（Dorderia）を送るモデルを持つ
 */
class PageViewModel internal constructor() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var pageModel: AnalyticsManager
}
