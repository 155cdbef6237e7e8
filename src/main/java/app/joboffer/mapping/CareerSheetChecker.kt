package app.joboffer.mapping

import app.contracts.CareerSheetStatusResponse
import app.contracts.ImageListResponse
import app.net.StringUtils

/**
 * 応募前に職務経歴書・履歴書が提出済みかを判定する
 */
object CareerSheetChecker {

    /** 履歴書として登録された書類の種別 */
    private const val IMAGE_TYPE_RESUME = "1"

    /** 職務経歴書の提出済みフラグが "1" なら提出済み */
    @JvmStatic
    fun isSubmittedCareerSheet(status: CareerSheetStatusResponse, images: ImageListResponse): Boolean =
        StringUtils.equals("1", status.careerSheetSubmitedFlag)

    /** 履歴書の提出済みフラグが "1" か、履歴書の書類が登録されていれば提出済み */
    @JvmStatic
    fun isSubmittedResume(status: CareerSheetStatusResponse, images: ImageListResponse): Boolean =
        StringUtils.equals("1", status.resumeSubmitedFlag) ||
            images.imageList.orEmpty().any { StringUtils.equals(IMAGE_TYPE_RESUME, it.imageType) }
}
