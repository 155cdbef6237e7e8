/*
 * Tracks the page type's cancelEvent through the view model's analyticsTracker. Every type starts
 * from buildBaseParams with the offer's management number. TYPE_1 and TYPE_5 may add &&c24 from
 * getLogValue, and TYPE_2 and TYPE_5 may add c52Value. TYPE_3 and TYPE_4 add nothing of their own.
 * Unlike the apply log, no branch uses buildPageParams. A pageType outside TYPE_1 to TYPE_5, null
 * included, only logs a warning.
 */
package appeal.log

import android.util.Log
import app.net.StringUtils
import java.util.HashMap
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

class SendCancelLogContinuation(
    private val viewModel: AppealToApplyViewModel,
    private val log: GalsaNex
) {
    fun invokeSuspend() {
        val params: HashMap<String, String>? = when (viewModel.pageType) {

            AppealToApplyViewModel.PageType.TYPE_1 -> {
                AppealToApplyViewModel.buildBaseParams(log.jobofferManagementNo).apply {

                    val c24 = viewModel.getLogValue(log)
                    if (StringUtils.isNotEmpty(c24)) {
                        put("&&c24", c24)
                    }
                }
            }

            AppealToApplyViewModel.PageType.TYPE_2 -> {
                AppealToApplyViewModel.buildBaseParams(log.jobofferManagementNo).apply {

                    if (StringUtils.isNotEmpty(viewModel.c52Value)) {
                        // c52Value goes under both &&c52 and &&v52, and only when StringUtils
                        // finds it non-empty.
                        put("&&c52", viewModel.c52Value)
                        put("&&v52", viewModel.c52Value)
                    }
                }
            }

            AppealToApplyViewModel.PageType.TYPE_3 -> {
                AppealToApplyViewModel.buildBaseParams(log.jobofferManagementNo)
            }

            AppealToApplyViewModel.PageType.TYPE_4 -> {
                AppealToApplyViewModel.buildBaseParams(log.jobofferManagementNo)
            }

            AppealToApplyViewModel.PageType.TYPE_5 -> {
                AppealToApplyViewModel.buildBaseParams(log.jobofferManagementNo).apply {

                    val c24 = viewModel.getLogValue(log)
                    if (StringUtils.isNotEmpty(c24)) {
                        put("&&c24", c24)
                    }

                    if (StringUtils.isNotEmpty(viewModel.c52Value)) {
                        put("&&c52", viewModel.c52Value)
                        put("&&v52", viewModel.c52Value)
                    }
                }
            }
            else -> {
                Log.w("AppealToApplyLogViewModel", "pageType is Null.")
                null
            }
        }

        params?.let {
            // ビューモデル側で指定された値があれば上書き
            viewModel.c24Value?.also {
                // This is applied after the branch, so c24Value replaces a &&c24 from getLogValue.
                // It can also give TYPE_2 to TYPE_4 a &&c24 they lacked.
                params["&&c24"] = it
            }
            viewModel.c35Value?.let { params["&&c35"] = it }

            // This is reached only when a TYPE_ branch built params, so pageType is non-null for
            // the !!; the String map is passed as Map<String, Any>.
            viewModel.analyticsTracker.track(viewModel.pageType!!.cancelEvent, it as Map<String, Any>)
        }
    }
}
