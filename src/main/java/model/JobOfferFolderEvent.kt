/*
 * Namespace only; Result wraps the folder response as it was received.
 */
package model

import app.contracts.JobofferFolder

/**
 * 求人のフォルダ移動（お気に入り・未応募など）の結果。responseDto は移動した求人番号と移動先のフォルダ種別。
 */
class JobOfferFolderEvent {
    class Result(val responseDto: JobofferFolder)
}
