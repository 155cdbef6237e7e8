/*
 * Fixed list of host names, read through the singleton object.
 */
package app.init

/**
 * アプリ内ブラウザで開いてよいホスト (自社ドメインのみ)
 */
object AllowedHosts {
    val hosts: List<String> = listOf(
        "www.agent.example",
        "help.example",
    )
}
