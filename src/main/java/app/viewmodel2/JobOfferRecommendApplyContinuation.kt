/*
 * Requests pickup job offers with a pickup count of 10 for the job offer and contract generation
 * held in the view model's arguments. The pickup parameters are chosen from an A/B test. The
 * outcome is reported to the listener as success, failure or error, and the subscription request
 * is passed along.
 */
package app.viewmodel2

import experiment.ExperimentConfig as ConfigValues
import app.core.JobOfferSubscriptionModel as GalsaNexModel
import app.util.ResultUtils
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig

private suspend fun GalsaNexViewModel.startGetJobOfferRecommendList(
    listener: GalsaNexViewModel.Listener,
    callback: GalsaNexModel.SubscriptionRequest
) {
    // A missing or unrecognized config value falls to variant Z.
    val variant = when (ConfigValues.get("085_REC_APPLIED")) {
        "085_REC_APPLIED_A_ORIGINAL" -> AbTestConfig.Variant.A
        "085_REC_APPLIED_B_I2A" -> AbTestConfig.Variant.B
        else -> AbTestConfig.Variant.Z
    }
    var pickupScenario: String? = null
    var pickupMethod: String? = null
    // Only variant A sets a pickup scenario and method; B and Z send both as null.
    when (variant) {
        AbTestConfig.Variant.A -> {
            pickupScenario = "1"
            pickupMethod = "galsaNexRecommendApplyAppeal"
        }
        else -> {
        }
    }

    val fetchPickupJobOffer = jobOfferFacade().fetchPickupJobOffer(
        jobofferManagementNo = arguments?.getString("jobofferManagementNo"),
        contractGenerationNo = arguments?.getString("contractGenerationNo"),
        pickupScenario = pickupScenario,
        pickupMethod = pickupMethod,
        pickupCount = 10
    )
    if (ResultUtils.isSuccess(fetchPickupJobOffer)) {
        listener.onSuccess(fetchPickupJobOffer, callback)
    } else if (ResultUtils.isFailure(fetchPickupJobOffer)) {
        listener.onFailure(fetchPickupJobOffer, callback)
    } else {
        listener.onError(callback)
    }
}
