/*
 * Runs the app's main screen. On first creation it loads a banner ad, wires the share, profile and
 * exit buttons, and forces a right-to-left layout. It also places the lesson fragment in the frame
 * and ties the navigation drawer to the toolbar. Drawer menu picks either start another screen or
 * send an intent to another app, and each pick closes the drawer. Back closes an open drawer
 * before it leaves the screen.
 */
package org.brilavia.cplass

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.Button

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class Home : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Nullable, and loadAd goes through a safe call, so a layout without adView just shows no ad.
     */
    private var mAdView: AdView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView?.loadAd(adRequest)




        findViewById<Button>(R.id.sharehome).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Builds the same plain-text share as the nav_share drawer item, so a change to
                // the text belongs in both places.
                val sendIntent: Intent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "تحميل تطبيق تعلم ++C بسهولة")
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "مرحباًً هذا  تطبيق تعلم ++C بسهولة \n حمله الأن من هنا :\n  https://play.google.com/store/apps/details?id=org.brilavia.cplass"
                )
                sendIntent.type = "text/plain"
                // The chooser makes the user pick a target every time, under the given title,
                // rather than reusing a default app.
                startActivity(
                    Intent.createChooser(
                        sendIntent,
                        "اختار التطبيق الذي تريد المشاركة معه :"
                    )
                )

            }
        })
        findViewById<Button>(R.id.face).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/example.author")))
                }catch (e:ActivityNotFoundException)
                {
                    // The system chooser opens even when no app takes the link, and says so.
                    startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/example.author")), null))
                }
            }
        })


        // Exit ends only this activity, and SplashActivity has already finished itself, so it does
        // not return to the splash screen.
        findViewById<Button>(R.id.exit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@Home.finish()
            }
        })
        val  decorView = window.decorView
        // Set on the decor view so every view that inherits its direction lays out right to left,
        // whatever the device locale.
        decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // On recreation the fragment manager restores the existing fragment. Adding one again
        // would stack a second list and start a second fetch.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, lesson.newInstance())
                .commitNow()
        }
        // The toolbar must be the support action bar before the toggle below is tied to it.
        setSupportActionBar(findViewById(R.id.toolbar))

        // The toggle draws the drawer icon on the toolbar and opens or closes the drawer when the
        // icon is tapped.
        val toggle = ActionBarDrawerToggle(
            this,
            findViewById(R.id.drawer_layout),
            findViewById(R.id.toolbar),
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        val drawer:DrawerLayout=findViewById(R.id.drawer_layout)
        drawer.addDrawerListener(toggle)
        // Called after the listener is added so the icon matches the drawer's current open or
        // closed state.
        toggle.syncState()

        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)


    }

    override fun onBackPressed() {

        val drawer:DrawerLayout=findViewById(R.id.drawer_layout)

        // If the drawer is open, Back only closes it, and a second Back leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
             drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }

    }

    /**
     * Every id, including one not listed, falls through to close the drawer, and returning true
     * marks the item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.nav_share -> {
                val sendIntent: Intent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "تحميل تطبيق تعلم ++C بسهولة")
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "مرحباًً هذا  تطبيق تعلم ++C بسهولة \n حمله الأن من هنا :\n  https://play.google.com/store/apps/details?id=org.brilavia.cplass"
                )
                sendIntent.type = "text/plain"
                startActivity(
                    Intent.createChooser(
                        sendIntent,
                        "اختار التطبيق الذي تريد المشاركة معه :"
                    )
                )

            }

            R.id.nav_alhaj -> {

                startActivity(Intent(this, AboutAlhaj::class.java))

            }

            R.id.nav_programming -> {

                // Same mailto draft as the about screens, with the app name as subject.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mailto:info@cplass-site.example?subject=" + getString(R.string.app_name))))

            }

            R.id.nav_arab_lancer -> {

                startActivity(Intent(this, about_arab::class.java))

            }

        }
        val drawer:DrawerLayout=findViewById(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }
}
