package careersheet

import app.contracts.StatusResponse

/** 一時保存の結果と, 失敗したときの既定のメッセージ. */
class TemporarySubmitResponse(val response: StatusResponse, val defaultErrorMessage: String)
