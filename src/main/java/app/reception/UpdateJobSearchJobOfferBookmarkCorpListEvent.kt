/*
 * Wraps a JobSearchRepository.ErrorResult as a single-field event value.
 */
package app.reception

import app.core.JobSearchRepository

data class UpdateJobSearchJobOfferBookmarkCorpListEvent(
    val event: JobSearchRepository.ErrorResult,
)
