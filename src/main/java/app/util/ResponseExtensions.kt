package app.util

import app.contracts.BaseResponse
import helper.ActivityHelper

/** [ActivityHelper.isForceLogout] as an extension. */
fun BaseResponse?.isForceLogout(): Boolean = ActivityHelper.isForceLogout(this)

/** [ActivityHelper.isSuccess] as an extension. */
fun BaseResponse?.isSuccess(): Boolean = ActivityHelper.isSuccess(this)

/** [ActivityHelper.isValidResponse] as an extension. */
fun BaseResponse?.isValid(): Boolean = ActivityHelper.isValidResponse(this)
