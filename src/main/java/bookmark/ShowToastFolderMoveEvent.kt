package bookmark

import app.core.ApiRepository

/**
 * フォルダ移動情報保持データ
 * @param event フォルダ移動情報
 */
data class ShowToastFolderMoveEvent(val event: ApiRepository.ResultHolder)
