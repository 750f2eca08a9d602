/*
 * Builds SplashActivity only up to create and checks that its content is a single TextView showing
 * the app name. It then moves the main looper's clock on by 1999 ms, when nothing may be started
 * yet and the splash is still running. After 1 ms more, Home must have started and the splash must
 * be finishing, so the delay is exactly 2000 ms.
 */
package org.brilavia.cplass

import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Job 1: the splash shows for 2 s, then opens Home and finishes itself. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun splashOpensHomeOnlyAfterTwoSeconds() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val content = splash.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        assertEquals(splash.getString(R.string.app_name), content.text.toString())
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertEquals(Home::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
