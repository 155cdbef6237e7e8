package app.contracts;

/**
 * 画面がエラーダイアログに渡すメッセージ (messageList) だけを持つ応答.
 */
public final class ErrorInfo extends BaseResponse {
}
