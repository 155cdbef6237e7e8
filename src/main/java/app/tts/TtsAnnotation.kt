package app.tts

/**
 * 読み上げ方を指示するアノテーション (VerbatimTtsAnnotation など)。
 */
sealed class TtsAnnotation
