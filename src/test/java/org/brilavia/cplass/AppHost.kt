/*
 * Helpers shared by the Robolectric tests. They do the start-up work a device would do and drive
 * the main looper while slower work finishes. They also set up both sides of the lesson sync:
 * serve writes a lessons file and starts a LessonServer as the JVM's proxy, store and stored seed
 * and read the Indexs rows of the store named cplass.realm, and shown reads back the titles on
 * screen.
 */
package org.brilavia.cplass

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import io.realm.Realm
import io.realm.RealmConfiguration
import lessonserver.LessonServer
import org.brilavia.cplass.database.Indexs
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The host's part that Android does and Robolectric does not, and the lesson server and store that
 * the app's sync works on.
 */
object AppHost {

    /** Creates the content providers that the manifest declares, as Android does at start. */
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        // The providers list is null when the manifest declares none, and then nothing is created.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** Runs the main looper and the clock until [done] holds, for [seconds] at most. */
    fun runUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        // Each round idles the looper for 20 ms and then sleeps 20 ms of real time, so work on
        // other threads can finish between checks. It returns false once the wall-clock limit
        // passes; with seconds = 10 it gives up after about 10 s.
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /** Starts the lesson server stand-in on a data file of these titles, and points the proxy at it. */
    fun serve(folder: File, vararg titles: String): LessonServer {
        File(folder, "img").mkdirs()
        File("stubs/lessons/img/1.png").copyTo(File(folder, "img/1.png"), true)
        // Ids start at 1 in title order, so ("Intro", "Variables") gives ids 1 and 2. Every row
        // points at the same copied 1.png and has the lesson text "<title> text".
        val json = titles.mapIndexed { i, title ->
            """{"id":${i + 1},"index_name":"$title","image_url":"/img/1.png","lesson":"$title text"}"""
        }
        // With no titles the file holds [], an empty list.
        File(folder, "lessons.json").writeText(json.joinToString(",", "[", "]"))
        return LessonServer(File(folder, "lessons.json")).also { it.useAsProxy() }
    }

    fun realm(): Realm {
        // init runs on every call, so the store's files folder is known before getInstance needs
        // it.
        Realm.init(RuntimeEnvironment.getApplication())
        return Realm.getInstance(RealmConfiguration.Builder().name("cplass.realm").build())
    }

    fun store(vararg titles: String) {
        val realm = realm()
        // Primary keys are 100, 101, ... in title order.
        realm.executeTransaction { _ ->
            titles.forEachIndexed { i, title -> realm.createObject(Indexs::class.java, 100 + i).setIndex_name(title) }
        }
    }

    fun stored(): List<String?> = realm().where(Indexs::class.java).findAll().map { it.getIndex_name() }

    /** The titles that the list shows. */
    fun shown(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title_index).text.toString() }
}
