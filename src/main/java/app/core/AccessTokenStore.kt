/*
 * Keeps the access token encrypted with AesCipher in the preferences of
 * pdtAuthAccessTokenPreferenceHelper, under the key "access_token", and hands it back decrypted.
 * pdtAuthAccessTokenPreferenceHelper must be assigned before any member is used, since every read
 * and write goes through it. saveAccessToken writes what getAccessToken reads; loginId,
 * accessToken, jobOfferId, memberId and memberId() all call getAccessToken, so each read decrypts
 * the stored value again. The one-time token is stored under a separate key that nothing in this
 * class reads back.
 */
package app.core

import app.error.CryptoException
import app.error.SdsException
import app.net.AesCipher
import app.preference.PreferenceHelper

/**
 * トークンストア
 */
class AccessTokenStore {
    lateinit var pdtAuthAccessTokenPreferenceHelper: PreferenceHelper

    /**
     * アクセストークンを取得する
     *
     * @return String
     */
    /** API に会員として送るキー (アクセストークン) */
    val loginId: String
        get() = getAccessToken()

    /**
     * Returns an empty string in three cases: nothing is stored, the stored value is blank, or
     * decryption throws SdsException. Callers therefore cannot tell a missing token from one that
     * could not be read.
     */
    fun getAccessToken(): String {
        var token = ""
        try {
            val encryptedToken = pdtAuthAccessTokenPreferenceHelper.preferences.getString("access_token", null)
            if (encryptedToken != null && !encryptedToken.isBlank()) {
                token = AesCipher.decrypt(encryptedToken)
            }
        } catch (e: SdsException) {
            // 復号に失敗した場合は空文字を返す
        }
        return token
    }

    /**
     * アクセストークンの存在を確認する
     *
     * @return boolean
     */
    fun hasAccessToken(): Boolean {
        // Checks only that a non-blank value is stored and does not try to decrypt it, so this can
        // return true while getAccessToken returns an empty string.
        val encryptedToken =
            pdtAuthAccessTokenPreferenceHelper.preferences.getString("access_token", null)
        return if (encryptedToken == null || encryptedToken.isBlank()) {
            false
        } else true
    }

    /**
     * アクセストークンを保存する
     *
     * @param token アクセストークン
     */
    fun saveAccessToken(token: String) {
        // commit() writes synchronously, so the token is stored before this returns. An encryption
        // failure surfaces as CryptoException with the cause kept, and nothing is written.
        try {
            val encryptedToken = AesCipher.encrypt(token)
            pdtAuthAccessTokenPreferenceHelper.preferences.edit().putString("access_token", encryptedToken).commit()
        } catch (e: SdsException) {
            throw CryptoException("アクセストークン暗号化処理で例外発生", e)
        }
    }

    /**
     * ワンタイムアクセストークンを保存する
     *
     * @param oneTimeAccessToken ワンタイムアクセストークン
     */
    fun saveOneTimeAccessToken(oneTimeAccessToken: String) {
        try {
            val token = AesCipher.encrypt(oneTimeAccessToken)
            pdtAuthAccessTokenPreferenceHelper.preferences.edit().putString("access_token_one_time", token).commit()
        } catch (e: SdsException) {
            throw CryptoException("アクセストークン暗号化処理で例外発生", e)
        }
    }

    val accessToken: String
        @JvmName("accessTokenValue") get() = getAccessToken()

    /** the access token (JobOfferSubscriptionSyncCoroutine) */
    val jobOfferId: String
        @JvmName("jobOfferIdValue") get() = getAccessToken()

    /** 会員のキー: 求人のフォルダ移動が memberKey として送るアクセストークン (JobSearchRepository.searchLocal) */
    val memberId: String
        @JvmName("memberIdValue") get() = getAccessToken()

    /** [memberId] (ApplyNotInnerCoroutine) */
    fun memberId(): String = memberId
}
