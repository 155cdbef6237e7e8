/*
 * Shows the access-token dialog for a response: compareAndSet flips the fragment's shared flag
 * from false to true atomically, so only one caller shows it while the flag stays true.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import app.contracts.BaseResponse
import helper.ActivityHelper

private class ShowDialogLambda(
    private val fragment: GalsaNexFragment,
    private val response: BaseResponse
) : () -> Unit {
    override fun invoke() {
        if(fragment.isAccessTokenDialogShown.compareAndSet(false, true)) {
            ActivityHelper.showDialog(
                fragment.requireActivity(),
                fragment.childFragmentManager,
                response
            )
        }
    }
}
