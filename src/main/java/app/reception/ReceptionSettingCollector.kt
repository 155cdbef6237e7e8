/*
 * Shows a year-month-day picker each time the one-time-pass view model's errorEventsPublic flow
 * emits a Loading value, prefilled with the chosen birth date. collect suspends until the flow
 * completes, so it must run inside a coroutine. Each emission builds and shows a new dialog, with
 * cancel and confirm labels taken from string resources and the prefill nested under params.
 */
package app.reception

import android.os.Bundle
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.DatePickerYMDDialogFragment
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassCreateViewModel
import kotlinx.coroutines.flow.FlowCollector
import java.time.format.DateTimeFormatter
import java.util.Locale

class ReceptionSettingCollector(val activity: OneTimePassCreateActivity) {
    suspend fun collect() {
        activity.viewModel.errorEventsPublic.collect(DatePickerCollector(activity))
    }

    class DatePickerCollector(val activity: OneTimePassCreateActivity) : FlowCollector<OneTimePassCreateViewModel.Loading> {
        override suspend fun emit(value: OneTimePassCreateViewModel.Loading) {
            // The date goes under ARG_KEY_INPUT_YMD as yyyy/MM/dd, such as "1990/04/07", only when
            // a birth date is set; otherwise the bundle stays empty.
            val bundle = Bundle().apply {
                val v = activity.viewModel.birthDate.value
                val d = v?.format(DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.US))
                if (d != null) {
                    putString("ARG_KEY_INPUT_YMD", d)
                }
            }
            val negativeLabel = activity.resources.getString(R.string.work_career_create_dialog_cancel)
            val positiveLabel = activity.resources.getString(R.string.work_career_category_dialog_other_str)
            val fragment = DatePickerYMDDialogFragment().apply {
                val b = Bundle().apply {
                    putString("sitecatalyst_pagename", null)
                    putInt("request_code", -1)
                    putString("negativeLabel", negativeLabel)
                    putString("positiveLabel", positiveLabel)
                    // A copy of the date bundle is nested under params, alongside a null page name
                    // and request code -1.
                    putBundle("params", Bundle(bundle))
                }
                arguments = b
            }
            val fragmentManager = activity.supportFragmentManager
            fragment.show(fragmentManager, fragment.tag)
        }
    }
}
