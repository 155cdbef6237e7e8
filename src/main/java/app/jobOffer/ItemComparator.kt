/*
 * The arguments are swapped in compareValues, which gives descending order; compareValues ranks
 * null lowest, so a null sendDate sorts last.
 */
package app.jobOffer

import app.contracts.JobofferListResponse

/**
 * 求人一覧の並び順: 送信日 (sendDate) の新しい順。送信日のない求人は末尾。
 */
class ItemComparator : Comparator<JobofferListResponse.JobofferItem> {
    override fun compare(o1: JobofferListResponse.JobofferItem, o2: JobofferListResponse.JobofferItem): Int =
        compareValues(o2.sendDate, o1.sendDate)
}
