/*
 * Runs one of four deferred jobs, picked by taskType, and casts target and argument to the types
 * that job needs. Type 0 reports an apply-not API failure as a toast and refreshes the list. Type
 * 1 hands a tagged response to the bookmark matching list. Type 2 reconciles a folder change in
 * the corp search list. Any other type links the current jobseeker to a Dorderia lead unless the
 * encrypted identity stored in the SDK preferences shows it is already linked.
 */
package app.jobOffer

import android.widget.Toast

import com.dorderia.Dorderia
import com.dorderia.DorderiaLead
import com.dorderia.errors.MktoException

import app.contracts.JobofferFolder
import app.contracts.JobseekerInfo
import app.error.SdsException
import galsanex.ClearSelectionEvent
import org.greenrobot.eventbus.EventBus
import helper.ActivityHelper
import app.viewmodel2.HomeViewModel
import app.snackbar.ToastMessage
import app.core.JobOfferNonAppliedModel
import app.core.ApiRepository as ApiResponses
import app.core.AnalyticsManager
import app.usecase.delegate.FetchResult
import app.net.AesCipher
import app.net.StringUtils

import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkMatchingListFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment

/**
 * target and argument must match the types cast for taskType; a mismatch throws ClassCastException
 * when run executes, not at construction.
 */
class JobOfferTask(
    val taskType: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val fragment = target as BaseJobOfferListFragment<*, *, *, *>
                val event = argument as JobOfferNonAppliedModel.ApplyNotEvent
                val response = event.response
                // Falls back to the default internal error string, and the toast is posted only
                // for a non-null, non-empty message.
                val errorMessage = ActivityHelper.getErrorMessage(
                    fragment.requireContext(),
                    response,
                    fragment.getString(R.string.message_api_default_error_internal)
                )
                if (errorMessage != null) {
                    if (StringUtils.isNotEmpty(errorMessage)) {
                        EventBus.getDefault().post(
                            ToastMessage().apply {
                                message = errorMessage
                                duration = Toast.LENGTH_SHORT
                            }
                        )
                    }
                }

                // Session errors are checked first, so a response that is both only refreshes;
                // network errors also show an error dialog, and other errors get the toast alone.
                if (ActivityHelper.isSessionError(response.errorType)) {
                    fragment.refreshList("")
                } else if (ActivityHelper.isNetworkError(response)) {
                    fragment.refreshList("")
                    ActivityHelper.showErrorDialog(fragment.requireContext(), fragment.parentFragmentManager, response)
                }
            }

            1 -> {
                val fragment = target as JobOfferBookMarkMatchingListFragment
                val event = argument as ApiResponses.TaggedResponse
                // The fragment builds the list once the tab's display state (ValdaBexViewModel)
                // allows it; the callback is bound to the fragment's lifecycle.
                fragment.onItemSelected(event)
            }

            2 -> {
                val fragment = target as JobSearchJobOfferCorpListFragment
                val jobofferFolder = argument as JobofferFolder
                val helper = fragment.corpListSearchHelper
                // With no helper, or when the management number has no item in the current UI
                // model, the folder event is ignored.
                if (helper != null) {
                    val managementNo = jobofferFolder.jobofferManagementNo
                    var folderType = jobofferFolder.folderTypeCode
                    val currentUiModel = helper.findPositions(managementNo)
                    val currentJobOfferItem = helper.findItem(currentUiModel, managementNo)
                    val apiCode = jobofferFolder.messageCode
                    if (currentJobOfferItem != null) {
                        // Some message codes override the folder type from the event; for example,
                        // messageCode pdtapi_0013_3002 turns folderType into 2 even if the event
                        // carried 1.
                        if (StringUtils.equals("pdtapi_0013_3002", apiCode)) {
                            folderType = "2"
                        } else if (StringUtils.equals("pdtapi_0013_3001", apiCode)) {
                            folderType = "99999"
                        }

                        // The folder is updated only when the resolved type differs from the
                        // item's current folderTypeCode; equal types skip the update but still
                        // refresh the flags below.
                        if (!StringUtils.equals(folderType, currentJobOfferItem.folderTypeCode)) {
                            helper.updateFolder(managementNo, currentUiModel)
                        }

                        EventBus.getDefault().post(ClearSelectionEvent())
                        if (!helper.isAnySelected(currentUiModel)) {
                            helper.findItem(currentUiModel, managementNo)?.isSavedFolderType = false
                        }

                        fragment.refreshFolderFlags(
                            currentUiModel,
                            managementNo,
                            folderType
                        )
                    }
                }
            }

            else -> {
                // Else branch: links the jobseeker to the Dorderia lead unless the stored identity
                // already matches.
                val result = target as FetchResult.JobSeekerResult
                val vm = argument as HomeViewModel

                val jobSeekerInfo = result.dto
                val dorderiaModel = vm.firstApi.controller.dorderiaModel
                // The jobseeker number is hashed with the same helper as the email, and this hash
                // is what every save path below encrypts and stores.
                val jobSeekerNoSha256 = AnalyticsManager.hashMailAddress(jobSeekerInfo.jobseekerNo)

                val pref = dorderiaModel.sdkClient.preferences
                // A stored jobSeeker entry leads to the email-hash comparison; otherwise the
                // stored jobSeekerNo entry is compared.
                val jobSeekerPref = pref.getString("jobSeeker", "")

                if (StringUtils.isNotEmpty(jobSeekerPref)) {
                    // 保存済みのメールアドレスのハッシュと比較
                    val emailSha256 = AnalyticsManager.hashMailAddress(jobSeekerInfo.email)
                    try {
                        // A decryption failure throws SdsException, which is handled below by
                        // saving the new hash without associating a lead.
                        var jobSeekerPrefDecoded = ""
                        if (!StringUtils.isEmpty(jobSeekerPref))
                            jobSeekerPrefDecoded = AesCipher.decrypt(jobSeekerPref)
                        val isSameUser = StringUtils.equals(emailSha256, jobSeekerPrefDecoded)
                        // The jobSeeker entry is removed whether or not it matches, so a later run
                        // takes the jobSeekerNo path.
                        pref.edit().remove("jobSeeker").apply()
                        // For the same email the number hash is stored and the lead association is
                        // skipped; a different email falls through to setJobSeekerInfo.
                        if (isSameUser) {
                            dorderiaModel.sdkClient.saveJobSeeker(
                                AesCipher.encrypt(jobSeekerNoSha256)
                            )
                            return
                        }
                    } catch (e: SdsException) {
                        // An entry that cannot be decrypted is dropped and replaced by the new
                        // number hash, without associating a lead.
                        pref.edit().remove("jobSeeker").apply()
                        dorderiaModel.sdkClient.saveJobSeeker(
                            AesCipher.encrypt(jobSeekerNoSha256)
                        )
                        return
                    }
                } else {
                    // 保存済みの求職者番号と比較
                    val jobSeekerNoPref = pref.getString("jobSeekerNo", "")
                    try {
                        var jobSeekerNoPrefDecoded = ""
                        if (!StringUtils.isEmpty(jobSeekerNoPref))
                            jobSeekerNoPrefDecoded = AesCipher.decrypt(jobSeekerNoPref)
                        // A matching number hash means nothing more is done; an empty stored value
                        // skips decryption and goes straight to this comparison.
                        if (StringUtils.equals(jobSeekerNoSha256, jobSeekerNoPrefDecoded)) {
                            return
                        }
                    } catch (e: SdsException) {
                        // If the stored number cannot be decrypted, the new hash is saved and no
                        // lead is associated.
                        dorderiaModel.sdkClient.saveJobSeeker(
                            AesCipher.encrypt(jobSeekerNoSha256)
                        )
                        return
                    }
                }

                // Reached only when neither stored entry matched, so the lead is associated and
                // the hash saved.
                setJobSeekerInfo(
                    dorderiaModel,
                    jobSeekerInfo,
                    jobSeekerNoSha256
                )
            }
        }
    }

    /**
     * Associates a new lead built from the jobseeker's email, the number, and the number joined
     * with testFlag, then saves the encrypted number hash.
     */
    private fun setJobSeekerInfo(
        dorderiaModel: AnalyticsManager,
        jobSeekerInfo: JobseekerInfo,
        jobSeekerNoSha256: String
    ) {
        // DorderiaSDKに設定
        val dorderiaLead = DorderiaLead()

        try {
            dorderiaLead.apply {
                setEmail(jobSeekerInfo.email)
                setCustomField(
                    "A_DORDERIA_MANAGEMENT_NO",
                    jobSeekerInfo.jobseekerNo + jobSeekerInfo.testFlag
                )
                setCustomField("A_JOBSEEKER_NO", jobSeekerInfo.jobseekerNo)
            }
            Dorderia.getInstance(dorderiaModel.context)
                .associateLead(dorderiaLead)
            // Saved only after associateLead returns; a MktoException from the setters or the
            // association skips the save, so the next run compares against the older stored value
            // again.
            dorderiaModel.sdkClient.saveJobSeeker(
                AesCipher.encrypt(
                    jobSeekerNoSha256
                )
            )
        } catch (e: MktoException) {
        }
    }

}
