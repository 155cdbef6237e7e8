package app.tts

/**
 * テキストをそのまま読み上げることを示すアノテーション。
 */
data class VerbatimTtsAnnotation(val verbatim: String) : TtsAnnotation()
