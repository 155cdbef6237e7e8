/*
 * Adds version and memberId as alias properties over inherited fields; they hold no state of their
 * own, so a value written under one name is read back under the other.
 */
package app.bookmark

import request.BookmarkCancelRequest

/**
 * おすすめ求人のフォルダ移動を取り消すときのリクエスト (移動の結果と一緒にキャッシュへ渡す)。
 * version・memberId は [BookmarkCancelRequest] の versionCode・accessToken。
 */
class RecommendCancelRequest : BookmarkCancelRequest() {
    var version: String?
        get() = versionCode
        set(value) { versionCode = value }

    var memberId: String?
        get() = accessToken
        set(value) { accessToken = value }
}
