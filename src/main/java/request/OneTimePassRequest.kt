/*
 * Kotlin properties, all nullable and null by default, with generated getters and setters.
 */
package request

/**
 * 仮パスワード発行 API (one_time_pass_create) へ送る値。
 */
class OneTimePassRequest {
    var identifier: String? = null
    var mail: String? = null
    var name: String? = null
    var birthDate: String? = null
}
