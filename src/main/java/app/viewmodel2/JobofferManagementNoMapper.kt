/*
 * A function object mapping a session entry to its jobofferManagementNo.
 */
package app.viewmodel2

import app.dto.SessionData

object JobofferManagementNoMapper : (SessionData.Entry) -> String {
    override fun invoke(source: SessionData.Entry): String {
        return source.jobofferManagementNo
    }
}
