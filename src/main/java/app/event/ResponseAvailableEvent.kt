package app.event

import app.contracts.JobofferFolder

/** 検索用のフォルダ移動 (requestType 10) が成功し, その応答が届いた */
class ResponseAvailableEvent(val response: JobofferFolder)
