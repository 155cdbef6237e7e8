/*
 * Checks how PushMessageParser.parseMessage turns a push payload into a
 * PDTGcmIntentServiceMessage: JSON gives its three fields, JSON with an empty message throws
 * ConversionException, and plain text becomes the message alone.
 */
package app.text3

import conversion.ConversionException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushMessageParserTest {

    @Test
    fun aPushPayloadGivesTitleMessageAndUrl() {
        val message = PushMessageParser.parseMessage("""{"title":"新着","message":"求人が届きました","url":"r-agent.pdt://saved_search_condition"}""")
        assertEquals(PDTGcmIntentServiceMessage("新着", "求人が届きました", "r-agent.pdt://saved_search_condition"), message)
    }

    @Test(expected = ConversionException::class)
    fun aPayloadWithoutMessageIsRejected() {
        PushMessageParser.parseMessage("""{"title":"新着","message":""}""")
    }

    @Test
    fun aPayloadThatIsNotJsonIsShownAsItIs() {
        // For plain text the title and url stay null.
        assertEquals(PDTGcmIntentServiceMessage(null, "本日のお知らせ です", null), PushMessageParser.parseMessage("本日のお知らせ です"))
    }
}
