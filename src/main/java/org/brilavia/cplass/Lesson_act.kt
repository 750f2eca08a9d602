/*
 * Shows a single lesson from the intent extras: the image is loaded through Picasso, the title and
 * body are set as text, and a banner ad is loaded below. The extras are only read, so the screen
 * shows whatever the caller passed.
 */
package org.brilavia.cplass

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.squareup.picasso.Picasso

class Lesson_act : AppCompatActivity() {
    private var mAdView: AdView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_act)
        val intetn: Intent? =this.getIntent()
        // The keys url, lesson and title must match the ones adapter_index puts on its intent, and
        // a missing extras bundle gives null for all three.
        val url=intetn?.getExtras()?.getString("url")
        val lesson=intetn?.getExtras()?.getString("lesson")
        val title=intetn?.getExtras()?.getString("title")
        // Picasso fetches the image in the background and sets it on the view once it arrives.
        Picasso.get().load(url).into(findViewById<ImageView>(R.id.image_lesson))

        val title_view=findViewById<TextView>(R.id.title_lesson)
        title_view.text=title

        val lesson_views=findViewById<TextView>(R.id.lesson_cont)
        lesson_views.text=lesson

        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView?.loadAd(adRequest)


    }
}
