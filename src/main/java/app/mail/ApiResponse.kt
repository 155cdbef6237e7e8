package app.mail

/**
 * 型を問わない API レスポンス. エラー本文の読み取りとエラー情報の受け渡しに使う.
 */
class ApiResponse : ApiResponseBase()
