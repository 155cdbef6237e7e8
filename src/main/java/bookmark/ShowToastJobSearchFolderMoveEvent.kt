package bookmark

import app.core.JobSearchRepository

/**
 * フォルダ移動情報保持データ(条件検索用)
 * @param event フォルダ移動情報
 */
data class ShowToastJobSearchFolderMoveEvent(val event: JobSearchRepository.ErrorResult)
