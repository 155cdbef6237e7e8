/*
 * Holds one user's profile and activity attributes as nullable, mutable properties that all
 * default to null, so a caller can pass only the known values as named arguments or assign them
 * later. Dates are held as Long values, counts as Int values and codes as string lists.
 */
package jp.co.solnevan.agent.pdt.android.data

import androidx.annotation.Keep

@Keep
data class KarteIdentifyEventData (
    var email: String? = null,
    var user_id: String? = null,
    var jobseeker_no: String? = null,
    var jobseeker_branch_no: String? = null,
    var ca_group_cd: String? = null,
    var login_status: String? = null,
    var service_status_code: String? = null,
    var first_interview_date: Long? = null,
    var register_date: Long? = null,
    var bookmark_count: Int? = null,
    var apply_count: Int? = null,
    var passing_doc_number: Int? = null,
    var interview_number: Int? = null,
    var prospective_number: Int? = null,
    var selection_end_number: Int? = null,  // 選考終了数
    var unread_joboffer_count: Int? = null,
    var unread_mail_count: Int? = null,
    var desired_job_type_code: List<String>? = null,
    var desired_industry_code: List<String>? = null,
    var wish_biz_place: List<String>? = null,
    var wish_yearly_income: Int? = null,
    var cs_submit_status: String? = null,
    var resume_submit_status: String? = null,
    var scout_setting_status: String? = null,
    var task_bookmark: Boolean? = null,
    var task_document: Boolean? = null,
    var task_apply: Boolean? = null,
    var task_scout: Boolean? = null,
    var interview_banner: Boolean? = null,
    var karte_push_permission: Boolean? = null,
    var joboffer_search_save_use: Boolean? = null,
    var line_follow_status: String? = null
)
