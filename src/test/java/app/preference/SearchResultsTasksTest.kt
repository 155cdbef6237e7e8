/*
 * Runs the three search-result tasks against one JobOfferPostSearchResultsHelper on the
 * Robolectric application. AddSearchResultsTask writes, UpdateSearchHitTask stamps hits and
 * GetSearchResultsTask reads, and all three share the JSON held in the helper's prefs under KEY.
 * Each test's assertions therefore depend on the writes made before them in the same test.
 */
package app.preference

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchResultsTasksTest {

    /**
     * Robolectric gives each test a fresh application, so nothing stored by one test is seen by
     * another.
     */
    private val helper = JobOfferPostSearchResultsHelper(RuntimeEnvironment.getApplication())

    @Test
    fun addedIdsAreStoredOnceAndAHitUpdatesOnlyStoredIds() = runBlocking {
        // Before any write the read yields null, not an empty list; the later !! reads rely on an
        // add having run first.
        assertNull(GetSearchResultsTask(helper).execute())

        AddSearchResultsTask(helper, listOf("A", "B")).execute()
        // B comes in both calls but is kept once, so the ids A, B, C give three entries, not four.
        AddSearchResultsTask(helper, listOf("B", "C")).execute()
        val stored = GetSearchResultsTask(helper).execute()!!
        assertEquals(setOf("A", "B", "C"), stored.map { it.jobofferManagementNo }.toSet())
        assertEquals(3, stored.size)

        // Z was never added, so the hit stamps searchHitAt on A only and adds no entry; the size
        // stays 3.
        UpdateSearchHitTask(helper, listOf("A", "Z")).execute()
        val updated = GetSearchResultsTask(helper).execute()!!
        assertEquals(3, updated.size)
        assertNotNull(updated.single { it.jobofferManagementNo == "A" }.searchHitAt)
        assertNull(updated.single { it.jobofferManagementNo == "B" }.searchHitAt)
    }

    @Test
    fun onlyTheThousandNewestAreKept() = runBlocking {
        // 1005 ids in one call pass the cap of 1000, so five are dropped; only the count is
        // checked here.
        AddSearchResultsTask(helper, (1..1005).map { "id$it" }).execute()
        assertEquals(1000, GetSearchResultsTask(helper).execute()!!.size)
    }

    @Test
    fun malformedStoredJsonReadsAsNothing() = runBlocking {
        // commit writes synchronously, so the read that follows sees the broken value under the
        // same key the tasks use.
        helper.prefs.edit().putString(JobOfferPostSearchResultsHelper.KEY, "{not json").commit()
        assertNull(GetSearchResultsTask(helper).execute())
    }
}
