/*
 * Lays out five CardViews.RenderCard tiles, three in the first row and two in the second, above a
 * right-aligned help link. Each tile takes a title string resource, a SectionCard and a click
 * handler. The section keeps no state and only forwards taps to the caller's lambdas.
 */
package app.joboffer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.solnevan.agent.pdt.android.R

/** The home section with a count card for each selection step of the offers applied to. */
object AppliedJobsSection {

    /**
     * The pairing below, not the parameter names, decides each card's title: seminarData shows
     * under the applied title, applicationData under the interview title, interviewData under the
     * decision title, prospectiveData under the selection-end title, and selectionEndClickHandler
     * serves the help link.
     */
    @Composable
    fun showAppliedStatus(
        seminarClickHandler: () -> Unit,
        seminarData: SectionCard,
        passingDocumentClickHandler: () -> Unit,
        passingDocumentData: SectionCard,
        applicationClickHandler: () -> Unit,
        applicationData: SectionCard,
        interviewClickHandler: () -> Unit,
        interviewData: SectionCard,
        prospectiveClickHandler: () -> Unit,
        prospectiveData: SectionCard,
        selectionEndClickHandler: () -> Unit,
    ) {
        // Padding is on start, top and end only, so nothing is added below the link.
        Column(Modifier.fillMaxWidth().padding(start = 10.dp, top = 10.dp, end = 10.dp)) {
            // Weight 1f on every Box splits each row evenly after the 8 dp gaps, so the second
            // row's two cards are wider than the first row's three.
            Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
                Box(Modifier.weight(1f)) {
                    CardViews.RenderCard(R.string.joboffer_applies_after_tab_applied, seminarData, seminarClickHandler)
                }
                Box(Modifier.weight(1f)) {
                    CardViews.RenderCard(R.string.label_job_offer_applies_after_document_title, passingDocumentData, passingDocumentClickHandler)
                }
                Box(Modifier.weight(1f)) {
                    CardViews.RenderCard(R.string.label_job_offer_applies_after_interview_title, applicationData, applicationClickHandler)
                }
            }
            Row(Modifier.fillMaxWidth().padding(top = 8.dp), Arrangement.spacedBy(8.dp)) {
                Box(Modifier.weight(1f)) {
                    CardViews.RenderCard(R.string.label_job_offer_applies_after_decision_title, interviewData, interviewClickHandler)
                }
                Box(Modifier.weight(1f)) {
                    CardViews.RenderCard(R.string.label_job_offer_applies_after_selection_end_title, prospectiveData, prospectiveClickHandler)
                }
            }
            // Each card holds the count of one tab of the applied list (JobofferApplyAfterActivity, in the same
            // order); the link under the cards explains the steps.
            Row(
                Modifier.fillMaxWidth().padding(top = 10.dp).clickable(onClick = selectionEndClickHandler),
                Arrangement.End,
                Alignment.CenterVertically,
            ) {
                // The size is given in dp and converted with the current density, so the text
                // stays 11 dp whatever font scale the user sets.
                Text(
                    stringResource(R.string.label_home_applied_help_link),
                    color = colorResource(R.color.font_blue_home_theme),
                    fontSize = with(LocalDensity.current) { 11.dp.toSp() },
                )
                // A null description leaves the chevron unannounced; the text carries the link's
                // meaning.
                Image(painterResource(R.drawable.ic_chevron), null, Modifier.padding(start = 4.dp))
            }
        }
    }
}
