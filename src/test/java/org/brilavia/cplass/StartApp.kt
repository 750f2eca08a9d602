/*
 * Uses the same helpers as the tests. It waits first for the splash to queue its next screen and
 * then for the list's first row, and draws the window in native graphics mode so real pixels reach
 * the PNG.
 */
package org.brilavia.cplass

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import lessonserver.LessonServer
import org.brilavia.cplass.AppHost.runUntil
import org.brilavia.cplass.AppHost.shown
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android would, under Robolectric, on the lesson server stand-in: it launches
 * SplashActivity, follows it to Home, lets the sync land, prints the titles that the list shows and
 * saves a picture of the screen as target/home.png. Not a test: run it with
 * `mvn -q test -Dtest=StartApp [-Dlessons=path/to/lessons.json]`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // The lessons file comes from -Dlessons, else stubs/lessons/lessons.json. use closes the
        // server even if a step throws.
        LessonServer(File(System.getProperty("lessons", "stubs/lessons/lessons.json"))).use { server ->
            server.useAsProxy()
            AppHost.installProviders()
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // peek leaves the intent queued, so the next line can take it.
            runUntil { shadowOf(splash).peekNextStartedActivity() != null }
            val next = shadowOf(splash).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val home = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            val list = home.findViewById<RecyclerView>(R.id.rec)
            // If no row shows within 10 s, the run goes on and prints nothing.
            runUntil { list.childCount > 0 }
            shown(list).forEach { println(it) }
            val screen = home.window.decorView
            val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(picture))
            File("target/home.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
