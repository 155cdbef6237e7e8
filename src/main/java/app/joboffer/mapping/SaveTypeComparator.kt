package app.joboffer.mapping

import app.dto.JobSearchCondition
import java.util.Comparator

class SaveTypeComparator : Comparator<JobSearchCondition?> {
    override fun compare(o1: JobSearchCondition?, o2: JobSearchCondition?): Int {
        // A null element sorts after every non-null element; two nulls compare equal.
        return if (o1 != null && o2 != null) {
            // The order is descending because o2 is compared to o1. Both saveTypeCode values must
            // be non-null, or !! throws.
            o2.saveTypeCode!!.compareTo(o1.saveTypeCode!!)
        } else {
            (o1 == null).compareTo(o2 == null)
        }
    }
}
