/*
 * Checks the lesson list's sync between a LessonServer reached through the proxy and the
 * cplass.realm store. The cases are an empty store, a store already holding the server's count, a
 * failed call and an answer that is not a success. It also checks that tapping a row opens its
 * lesson. Each test seeds the store and the server before list() first touches home, because home
 * is built lazily on that access. stop closes whatever server a test left running.
 */
package org.brilavia.cplass

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import lessonserver.LessonServer
import org.brilavia.cplass.AppHost.runUntil
import org.brilavia.cplass.AppHost.serve
import org.brilavia.cplass.AppHost.shown
import org.brilavia.cplass.AppHost.store
import org.brilavia.cplass.AppHost.stored
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 2, 3 and 4: the lesson list, its sync with the lesson server, and opening a lesson. */
@RunWith(RobolectricTestRunner::class)
class LessonSyncTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val home by lazy { Robolectric.buildActivity(Home::class.java).setup().get() }
    private var server: LessonServer? = null

    @After
    fun stop() {
        server?.close()
    }

    private fun serveTwo() {
        server = serve(folder.root, "Intro", "Variables")
    }

    private fun list() = home.findViewById<RecyclerView>(R.id.rec)

    @Test
    fun anEmptyStoreIsFilledThenRebuiltWhenTheServersCountDiffers() {
        serveTwo()
        // Polls for up to 10 s until the list shows both titles.
        assertTrue(runUntil { shown(list()) == listOf("Intro", "Variables") })
        assertEquals(listOf("Intro", "Variables"), stored())
        server!!.close()
        // A second Home against a one-title server: the 2 stored rows differ from its count of 1,
        // so the store is rebuilt to just Loops.
        server = serve(folder.root, "Loops")
        val again = Robolectric.buildActivity(Home::class.java).setup().get().findViewById<RecyclerView>(R.id.rec)
        assertTrue(runUntil { shown(again) == listOf("Loops") })
        assertEquals(listOf("Loops"), stored())
    }

    @Test
    fun aStoreOfTheServersCountIsKept() {
        store("Old one", "Old two")
        serveTwo()
        val list = list()
        // A check that is never true just lets 2 s pass, time in which a sync would have landed.
        runUntil(2) { false }
        assertEquals(listOf("Old one", "Old two"), shown(list))
        assertEquals(listOf("Old one", "Old two"), stored())
    }

    @Test
    fun aFailedCallToastsNoAndKeepsTheStoredRows() {
        store("Kept")
        // The server is closed at once, so the proxy points at a dead port and the call fails
        // outright.
        serve(folder.root).close()
        val list = list()
        assertTrue(runUntil { ShadowToast.getLatestToast() != null })
        assertEquals("No", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Kept"), shown(list))
        assertEquals(listOf("Kept"), stored())
    }

    @Test
    fun anUnsuccessfulAnswerChangesNothing() {
        store("Kept")
        serveTwo()
        // With the data file gone the server still answers, with 404, so the call completes
        // without a successful answer.
        folder.root.resolve("lessons.json").delete()
        val list = list()
        runUntil(2) { false }
        // No toast here, unlike the failed call.
        assertNull(ShadowToast.getLatestToast())
        assertEquals(listOf("Kept"), shown(list))
        assertEquals(listOf("Kept"), stored())
    }

    @Test
    fun aRowOpensItsLesson() {
        AppHost.installProviders()
        serveTwo()
        val list = list()
        assertTrue(runUntil { list.childCount == 2 })
        // Child 1 is the second row, Variables.
        list.getChildAt(1).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Lesson_act::class.java.name, intent.component!!.className)
        assertEquals("http://www.cplass-site.example/cplasplas/public/img/1.png", intent.getStringExtra("url"))
        // The lesson screen is built from the very intent Home started.
        val lesson = Robolectric.buildActivity(Lesson_act::class.java, intent).setup().get()
        assertEquals("Variables", lesson.findViewById<TextView>(R.id.title_lesson).text.toString())
        assertEquals("Variables text", lesson.findViewById<TextView>(R.id.lesson_cont).text.toString())
        // The image comes through the proxy from the copied 1.png, so the test waits for it.
        assertTrue(runUntil { lesson.findViewById<ImageView>(R.id.image_lesson).drawable != null })
    }
}
