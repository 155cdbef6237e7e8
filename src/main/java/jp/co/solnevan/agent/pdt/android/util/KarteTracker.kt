/*
 * Sends analytics events, screen views and user identification to the KARTE Tracker. A raw JSON
 * string or a Kotlin object is turned into a JSONObject with Gson or org.json before each Tracker
 * call. trackCustomEvent and trackView clear fields on the object they were given after sending
 * it, so callers that reuse those objects must fill them again before the next send. identifyLogin
 * builds identify data, passes it through identify, and then copies the login status into
 * KarteUserProfile.
 */
package jp.co.solnevan.agent.pdt.android.util

import android.util.Log

import analytics.LoginStatusEvent

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import io.karte.android.tracking.Tracker

import jp.co.solnevan.agent.pdt.android.data.KarteIdentifyEventData

import org.json.JSONException
import org.json.JSONObject

import app.net.StringUtils

import app.text3.KarteUserProfile
import app.text3.TrackCompletionAdapter

import karte.KartePayload

object KarteTracker {
  @JvmField
  val TAG: String = this::class.java.name

  /**
   * Expects a JSON object whose eventName is required and whose values is an optional JSON string.
   * A malformed outer string is logged and the call is dropped. A malformed values string is
   * logged, but the event is still sent with null values.
   */
  @JvmStatic
  fun trackJson(s: String?) {
    var payload: KartePayload? = null
    if (s.isNullOrEmpty()) return
    try {
      payload = Gson().fromJson(s, KartePayload::class.java)
    } catch (e: JsonSyntaxException) {
      Log.w(TAG, "argument error occurred: [${e.message}]")
    }
    // This check also covers the catch path above, where payload stays null.
    if (payload == null || payload.eventName.isNullOrEmpty()) return

    var json: JSONObject? = null
    val values = payload.values
    if (values != null && StringUtils.isNotEmpty(values)) {
      try {
        json = JSONObject(values)
      } catch (e: JSONException) {
        Log.w(TAG, "argument error occurred: [${e.message}]")
      }
    }
    // json is null when values was absent, empty or unparsable.
    Tracker.track(payload.eventName, json)
  }

  @JvmStatic
  fun trackCustomEvent(customEvent: KarteCustomEventTracker.KarteEvent) {
    val vals = customEvent.values
    // The JSON is built before the reset below, so clearing fields afterwards does not change what
    // was sent.
    val json = JSONObject(Gson().toJson(vals))
    Tracker.track(customEvent.eventName, json)

    // Reset the event attributes after sending.
    vals.joboffer_management_no = null
    vals.joboffer_labels = null
    vals.joboffer_tags = null
    vals.login_status = null
    vals.apply_success_count = null
    vals.search_keyword = null
    vals.search_places = null
    vals.search_jobtypes = null
    vals.search_industries = null
    vals.search_salary_from = null
    vals.search_educations = null
    vals.search_railway_line = null
    vals.search_station = null
    vals.railway_station_all_flag = null
    vals.search_type_of_employment = null
    vals.search_no_relocation = null
    vals.search_holiday = null
    vals.overtime_pay_flag = null
    vals.flextime_flag = null
    vals.company_house_flag = null
    vals.five_day_work_week_flag = null
    vals.lwp_day_join_soon_flag = null
    vals.flextime_no_coretime_flag = null
    vals.retirement_allowance_flag = null
    vals.employee_onlyparking_flag = null
    vals.company_cafeteria_flag = null
    vals.nursery_flag = null
    vals.work_from_home_flag = null
    vals.remote_work_flag = null
    vals.side_business_ok_flag = null
    vals.time_saving_flag = null
    vals.free_clothes_flag = null
    vals.stock_option_flag = null
    vals.car_commute_flag = null
    vals.uturn_iturn_flag = null
    vals.qualification_support_flag = null
    vals.training_support_flag = null
    vals.childcare_support_flag = null
    vals.smoking_environment10_flag = null
    vals.smoking_environment20_flag = null
    vals.smoking_environment30_flag = null
    vals.walking_time = null
    vals.exp_none_specif_flag = null
    vals.industry_none_specif_flag = null
    vals.is_joboffer_read = null
    vals.is_recommend_joboffer = null
    vals.folder_type_name = null
    vals.translate_corp_name_knj_abb = null
    vals.job_heading = null
    vals.karte_push_permission = null
    vals.todo_display = null
    vals.total_count = null
  }

  @JvmStatic
  fun identifyLogin(loginStatus: LoginStatusEvent, isPrivateKramePermission: Boolean?) {
    val data = KarteIdentifyEventData()
    data.login_status = loginStatus.status
    // With a null argument the field keeps whatever default KarteIdentifyEventData gives it.
    if (isPrivateKramePermission != null) {
      data.karte_push_permission = isPrivateKramePermission
    }
    identify(data, null)
    // This is set as soon as identify is called and is not deferred until the tracker completes.
    KarteUserProfile.login_status = data.login_status
  }

  @JvmStatic
  fun trackView(viewEvent: KarteViewEventTracker.TrackedPage) {
    val vals = viewEvent.customData
    // Without customData, the view is still recorded with only a screen id and title.
    val json: JSONObject? = if (vals != null) JSONObject(Gson().toJson(vals)) else null
    Tracker.view(viewEvent.screenId, viewEvent.pageTitle, json)

    // Only these two fields are cleared. Any other customData fields carry over to the next view
    // that uses the same object.
    vals?.view_type = null
    vals?.ca_group_cd = null
  }

  @JvmStatic
  fun identify(data: KarteIdentifyEventData, listener: (() -> Any?)?) {
    val json = JSONObject(Gson().toJson(data))
    // A null listener is still wrapped and passed to the adapter.
    Tracker.identify(json, TrackCompletionAdapter(listener))
  }
}
