/*
 * Reads the notice configuration for kuroBio with the current access token; a null owner field
 * throws NullPointerException.
 */
package app.usecase.delegate

class PushSettingCoroutine(
	private val owner: SettingUseCaseImpl,
	private val kuroBio: Long,
) {

	fun create() = PushSettingCoroutine(owner, kuroBio)

	suspend fun invokeSuspend(): Any? =
		owner.settingUseCase.queryStatus!!
			.fetchNoticeConfig(
				kuroBio,
				owner.settingUseCase.resultStatus!!.getAccessToken(),
			)
}
