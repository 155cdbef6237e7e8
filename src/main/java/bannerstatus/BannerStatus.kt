package bannerstatus

import app.contracts.CareerSheetStatusResponse
import app.contracts.ImageListResponse

/**
 * スカウト用の登録が済んでいるか: 職務経歴書を提出済みで、画像が1件以上登録されている
 */
fun isAvailable(resume: CareerSheetStatusResponse, image: ImageListResponse): Boolean =
    "1" == resume.careerSheetSubmitedFlag && !image.imageList.isNullOrEmpty()
