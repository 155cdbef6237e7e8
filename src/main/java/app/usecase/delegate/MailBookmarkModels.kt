/*
 * Holds two models set after construction; reading either one first throws.
 */
package app.usecase.delegate

import app.core.AccessTokenStore
import app.core.MailModel

/**
 * メールブックマーク更新に使うモデル
 */
class MailBookmarkModels {
    lateinit var mLoginStateModel: AccessTokenStore
    lateinit var mailModel: MailModel
}
