/*
 * Tracks the apply event for the current page type through the view model's analyticsTracker, with
 * parameters built from the given GalsaNex. TYPE_1 starts from buildPageParams(log), and so does
 * TYPE_3 outside job search detail. The other types start from buildBaseParams with the offer's
 * management number, and some add &&c24 or &&c52/&&v52. The view model's c24Value and c35Value are
 * applied last. Any other pageType, null included, logs a warning and tracks nothing.
 */
package appeal.log

import android.util.Log
import app.net.StringUtils
import java.util.HashMap
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

class SendApplyLogContinuation(
    private val viewModel: AppealToApplyViewModel,
    private val log: GalsaNex
) {
    fun invokeSuspend() {
        val params: HashMap<String, String>? = when (viewModel.pageType) {

            AppealToApplyViewModel.PageType.TYPE_1 -> {
                viewModel.buildPageParams(log).apply {

                    val c24 = viewModel.getLogValue(log)
                    if (StringUtils.isNotEmpty(c24)) {
                        // &&c24 is added only when StringUtils finds the getLogValue result
                        // non-empty, so an empty result leaves the key absent.
                        put("&&c24", c24)
                    }
                }
            }

            AppealToApplyViewModel.PageType.TYPE_2 -> {
                AppealToApplyViewModel.buildBaseParams(log.jobofferManagementNo).apply {

                    if (StringUtils.isNotEmpty(viewModel.c52Value)) {
                        // The same c52Value is recorded under two keys, &&c52 and &&v52.
                        put("&&c52", viewModel.c52Value)
                        put("&&v52", viewModel.c52Value)
                    }
                }
            }

            AppealToApplyViewModel.PageType.TYPE_3 -> {

                // Job search detail entries send only the base params; other entries take the page
                // params, as TYPE_1 does.
                if (log.isJobSearchDetail) {
                    AppealToApplyViewModel.buildBaseParams(log.jobofferManagementNo)
                } else {
                    viewModel.buildPageParams(log)
                }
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
                // This runs after the branch, so a non-null c24Value wins: if getLogValue put A
                // and c24Value is B, B is sent.
                params["&&c24"] = it
            }
            viewModel.c35Value?.let { params["&&c35"] = it }

            // params is non-null only after a TYPE_ branch matched, which is what the !! relies
            // on.
            viewModel.analyticsTracker.track(
                viewModel.pageType!!.applyEvent,
                it as Map<String, Any>
            )
        }
    }
}
