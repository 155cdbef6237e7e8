package app.viewmodel2

import app.contracts.ApplicationStatusResponse
import app.contracts.CareerSheetStatusResponse
import app.contracts.ImageListResponse
import app.contracts.InterviewInfo
import app.contracts.LindaInterviewResponse
import app.contracts.SearchConditionResponse
import app.text3.TodoOptions
import java.util.UUID

class HomeTodoListViewData(
    val caInterviewInfo: InterviewInfo?,
    val resumeSubmissionStatus: CareerSheetStatusResponse?,
    val segmentResponse: SearchConditionResponse?,
    val dashBoardResponse: ApplicationStatusResponse?,
    val imageRegistrationStatus: ImageListResponse?,
    val homeTodoList: TodoOptions,
    val lindaInterviewInfo: LindaInterviewResponse?,
) {
    /**
     * Generated once per instance and never copied from another instance, so no two instances
     * share a token.
     */
    val uniqueToken: String = UUID.randomUUID().toString()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeTodoListViewData) return false

        // Compared before any field, so differing tokens end the check at once, whatever the
        // fields hold.
        if (uniqueToken != other.uniqueToken) return false
        if (caInterviewInfo != other.caInterviewInfo) return false
        if (resumeSubmissionStatus != other.resumeSubmissionStatus) return false
        if (segmentResponse != other.segmentResponse) return false
        if (dashBoardResponse != other.dashBoardResponse) return false
        if (imageRegistrationStatus != other.imageRegistrationStatus) return false
        if (homeTodoList != other.homeTodoList) return false
        if (lindaInterviewInfo != other.lindaInterviewInfo) return false

        return true
    }

    /**
     * Folds the token and then each field with the 31 multiplier, with null fields counting as 0.
     * It covers the same values that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = uniqueToken.hashCode()
        result = 31 * result + (caInterviewInfo?.hashCode() ?: 0)
        result = 31 * result + (resumeSubmissionStatus?.hashCode() ?: 0)
        result = 31 * result + (segmentResponse?.hashCode() ?: 0)
        result = 31 * result + (dashBoardResponse?.hashCode() ?: 0)
        result = 31 * result + (imageRegistrationStatus?.hashCode() ?: 0)
        result = 31 * result + homeTodoList.hashCode()
        result = 31 * result + (lindaInterviewInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed labels differ from the property names; for example, uniqueToken appears as
     * upDateId.
     */
    override fun toString(): String {
        return "HomeTodoListViewData(upDateId=$uniqueToken, caInterviewGetInfoResponseDto=$caInterviewInfo, " +
            "resumeSubmissionStatusResponseDto=$resumeSubmissionStatus, segmentResponseDto=$segmentResponse, " +
            "dashBoardResponseDto=$dashBoardResponse, imageRegistrationStatusResponseDto=$imageRegistrationStatus, " +
            "homeTodoListDto=$homeTodoList, lindaInterviewInfoResponseDto=$lindaInterviewInfo)"
    }
}
