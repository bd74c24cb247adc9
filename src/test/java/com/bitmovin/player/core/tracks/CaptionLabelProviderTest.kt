/*
 * Checks CaptionLabelProvider.getLabel, which names a caption format by its language and otherwise
 * gives it the next "Captions (CCn)" number. Formats it has already seen keep the label they got.
 */
package com.bitmovin.player.core.tracks

import com.google.android.exoplayer2.Format
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CaptionLabelProviderTest {
    private fun caption(id: String, language: String?) = Format.Builder().setId(id).setLanguage(language).build()

    @Test
    fun captionsAreNamedByLanguageElseNumberedOnceEach() {
        val labels = CaptionLabelProvider()

        // Traced: cc1 takes number 1, and nl takes its language and no number. So cc3 gets 2 and
        // the new cc4 gets 3.
        assertEquals("Captions (CC1)", labels.getLabel(caption("cc1", null)))
        assertEquals("nl", labels.getLabel(caption("cc2", "nl")))
        assertEquals("Captions (CC2)", labels.getLabel(caption("cc3", null)))
        // A caption seen before keeps its label and takes no new number.
        assertEquals("Captions (CC1)", labels.getLabel(caption("cc1", null)))
        assertEquals("Captions (CC3)", labels.getLabel(caption("cc4", null)))
    }
}
