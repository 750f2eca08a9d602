/*
 * Checks, under Robolectric, the links on the two about screens. Each test hands opens a screen
 * class and pairs of a button id with its expected URI. opens builds that screen once, then clicks
 * each button in turn and checks that it started a VIEW intent carrying exactly that URI.
 */
package org.brilavia.cplass

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 6 on the about screens: each button opens the page, site or mail address it names. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    private fun opens(screen: Class<out Activity>, vararg links: Pair<Int, String>) {
        val activity = Robolectric.buildActivity(screen).setup().get()
        for ((button, link) in links) {
            activity.findViewById<android.view.View>(button).performClick()
            // nextStartedActivity takes the intent off the shadow's queue, so each check sees only
            // the intent started by the click just made.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse(link), intent.data)
        }
    }

    @Test
    fun aboutAlhajLinks() = opens(
        AboutAlhaj::class.java,
        R.id.face_alhaj to "https://www.facebook.com/example.author",
        R.id.mail to "mailto:info@cplass-site.example?subject=تعلم ++C"
    )

    @Test
    fun aboutArabLinks() = opens(
        about_arab::class.java,
        R.id.face_arab to "https://www.facebook.com/example.team",
        R.id.but_web to "http://cplass-site.example",
        R.id.mail to "mailto:info@cplass-site.example?subject=تعلم ++C"
    )
}
