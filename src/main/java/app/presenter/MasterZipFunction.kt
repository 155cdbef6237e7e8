/*
 * Combines three condition-master responses into one JobSearchConditionSegmentAndMasterData as an
 * RxJava Function3, so it can be handed to a zip over three master requests. The segment is not
 * one of the zipped inputs. It is read from JobSearchSegmentRepository each time apply runs, so
 * every emission gets the segment held at that moment.
 */
package app.presenter

import app.repository.JobSearchSegmentRepository
import app.usecase.delegate.JobSearchPresenter
import io.reactivex.functions.Function3
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionSegmentAndMasterData
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

/**
 * Zips the fetched masters "1", "3", "2" with the segment already held, in the order of the data's
 * slots. kind (2: masters fetched, segment held) and the presenter that loads them name the zip,
 * as the app's kind-switched callbacks carry them; the segment is the one the app holds.
 */
class MasterZipFunction(val kind: Int, val presenter: JobSearchPresenter) :
    Function3<JobSearchConditionMasterResponseDto, JobSearchConditionMasterResponseDto, JobSearchConditionMasterResponseDto, JobSearchConditionSegmentAndMasterData> {
    /**
     * The parameter order fixes the data's slot order. The zip's first source lands in jobMaster,
     * the second in industryMaster and the third in locationMaster, so the sources must be zipped
     * in that order.
     */
    override fun apply(
        jobMaster: JobSearchConditionMasterResponseDto,
        industryMaster: JobSearchConditionMasterResponseDto,
        locationMaster: JobSearchConditionMasterResponseDto
    ) = JobSearchConditionSegmentAndMasterData(
        JobSearchSegmentRepository.getSavedSegment(),
        jobMaster, industryMaster, locationMaster
    )
}
