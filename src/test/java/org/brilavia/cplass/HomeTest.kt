/*
 * Drives the Home screen under Robolectric and checks what its buttons, drawer items, toggle, back
 * key, exit button and ads do. Most checks read the intents Home queued on its shadow. Home is
 * built lazily on first use, after the @Before step has run, and drawer is looked up from it.
 * slide stands in for the animation frames a drawer needs before isDrawerOpen changes.
 */
package org.brilavia.cplass

import android.content.Intent
import android.net.Uri
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar
import android.widget.Button
import android.widget.ImageButton
import com.google.android.gms.ads.AdView
import org.brilavia.cplass.AppHost.serve
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Jobs 5 to 10: sharing, contact links, about screens, the drawer, exit and the banner ads. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val home by lazy { Robolectric.buildActivity(Home::class.java).setup().get() }
    private val drawer by lazy { home.findViewById<DrawerLayout>(R.id.drawer_layout) }

    @Before
    fun noServer() {
        // Starts a server with no titles and closes it at once, which leaves the proxy setting on
        // a port that no longer answers, so HTTP calls Home makes fail.
        serve(folder.root).close()
    }

    private fun pick(item: Int) {
        // Fires the item by id with flags 0, as a tap would, whether or not the drawer is open.
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
    }

    /** Runs the drawer's slide as the frames of a screen would, until it settles. */
    private fun slide() = repeat(60) {
        // 60 steps of 16 ms give about 960 ms of frames, and each computeScroll moves the drawer
        // one step of its settle.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        drawer.computeScroll()
    }

    private fun started() = shadowOf(home).nextStartedActivity

    @Test
    fun shareButtonAndMenuItemOfferAChooser() {
        // The same checks run for the button and then for the drawer item, reading the queue after
        // each.
        for (press in listOf({ home.findViewById<Button>(R.id.sharehome).performClick() }, { pick(R.id.nav_share) })) {
            press()
            val chooser = started()
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals("text/plain", send.type)
            assertEquals("تحميل تطبيق تعلم ++C بسهولة", send.getStringExtra(Intent.EXTRA_SUBJECT))
            // Only the text's end is checked: it must finish with this package's details?id=
            // query.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=org.brilavia.cplass"))
        }
    }

    @Test
    fun pageButtonAndProgrammingItemOpenTheirLinks() {
        home.findViewById<Button>(R.id.face).performClick()
        assertEquals(Uri.parse("https://www.facebook.com/example.author"), started().data)
        pick(R.id.nav_programming)
        val mail = started()
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals(Uri.parse("mailto:info@cplass-site.example?subject=تعلم ++C"), mail.data)
    }

    @Test
    fun aboutItemsOpenTheAboutScreens() {
        pick(R.id.nav_alhaj)
        // component!! fails the test if the intent names no class.
        assertEquals(AboutAlhaj::class.java.name, started().component!!.className)
        pick(R.id.nav_arab_lancer)
        assertEquals(about_arab::class.java.name, started().component!!.className)
    }

    @Test
    fun toggleOpensTheDrawerAndAnItemClosesIt() {
        // The toggle is taken to be the toolbar's first ImageButton child.
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        slide()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        pick(R.id.nav_alhaj)
        slide()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun backClosesAnOpenDrawerElseLeavesHome() {
        // false opens it without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false)
        // The first back press only closes the open drawer and Home stays. The second, with
        // nothing open, finishes Home.
        home.onBackPressed()
        slide()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun exitFinishesHome() {
        home.findViewById<Button>(R.id.exit).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun homeAndLessonScreenHandARequestToTheirAdView() {
        // request is the AdView's record of the last AdRequest given to loadAd, so non-null means
        // the screen asked for an ad.
        assertNotNull(home.findViewById<AdView>(R.id.adView).request)
        val lesson = Robolectric.buildActivity(Lesson_act::class.java).setup().get()
        assertNotNull(lesson.findViewById<AdView>(R.id.adView).request)
    }
}
