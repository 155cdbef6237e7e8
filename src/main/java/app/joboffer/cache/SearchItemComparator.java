/*
 * Orders JobSearchCondition objects by ascending sortOrder, treating equal orders as ties;
 * comparing instead of subtracting avoids int overflow.
 */
package app.joboffer.cache;

import java.util.Comparator;

import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition;

public final class SearchItemComparator implements Comparator {
   @Override
   public final int compare(Object obj, Object obj2) {
      // Any other object type fails this cast with ClassCastException.
      JobSearchCondition jobSearchCondition = (JobSearchCondition) obj;
      JobSearchCondition jobSearchCondition2 = (JobSearchCondition) obj2;
      int leftOrder = jobSearchCondition.sortOrder;
      int rightOrder = jobSearchCondition2.sortOrder;
      if (leftOrder == rightOrder) {
         return 0;
      }
      return leftOrder < rightOrder ? -1 : 1;
   }
}
