/*
 * Tracks the page type's privacyPolicyEvent through the view model's analyticsTracker, with
 * parameters built from the given GalsaNex. Each TYPE_ branch starts from buildBaseParams with the
 * offer's management number. TYPE_1 and TYPE_5 can add &&c24, and TYPE_2 and TYPE_5 can add
 * c52Value under two keys. TYPE_3 and TYPE_4 keep the base map. The view model's c24Value and
 * c35Value are written last. An unmatched or null pageType logs a warning and sends no event.
 */
package appeal.log

import android.util.Log
import app.net.StringUtils
import java.util.HashMap
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

class SendPrivacyPolicyLinkLogContinuation(
    private val viewModel: AppealToApplyViewModel,
    private val log: GalsaNex
) {
    fun invokeSuspend() {
        val params: HashMap<String, String>? = when (viewModel.pageType) {

            AppealToApplyViewModel.PageType.TYPE_1 -> {
                AppealToApplyViewModel.buildBaseParams(log.jobofferManagementNo).apply {

                    val c24 = viewModel.getLogValue(log)
                    // An empty getLogValue result adds no &&c24 key here, though c24Value may
                    // still add one below.
                    if (StringUtils.isNotEmpty(c24)) {
                        put("&&c24", c24)
                    }
                }
            }

            AppealToApplyViewModel.PageType.TYPE_2 -> {
                AppealToApplyViewModel.buildBaseParams(log.jobofferManagementNo).apply {

                    if (StringUtils.isNotEmpty(viewModel.c52Value)) {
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
                        // &&v52 repeats the &&c52 value, so both keys always hold the same string.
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
                // This comes after the branch, so the view model value beats getLogValue: a branch
                // value X and a c24Value Y end as Y.
                params["&&c24"] = it
            }
            viewModel.c35Value?.let { params["&&c35"] = it }

            // The else branch is the only one that yields null, so here pageType is one of the
            // TYPE_ values and the !! holds.
            viewModel.analyticsTracker.track(
                viewModel.pageType!!.privacyPolicyEvent,
                it as Map<String, Any>
            )
        }
    }
}
