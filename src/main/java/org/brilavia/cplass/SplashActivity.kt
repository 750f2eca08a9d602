/*
 * Shows the splash layout for two seconds, then starts Home and finishes itself. The delayed
 * launch is posted on a handler kept as a field, so onDestroy can cancel it if the user leaves
 * first.
 */
package org.brilavia.cplass

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {
    private var splashLoaded: Boolean  = false
    /**
     * Created with the activity on the main thread, so posted work runs on the main looper.
     */
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (!splashLoaded) {
            setContentView(R.layout.activity_splash)
            handler.postDelayed({
                startActivity(Intent(this@SplashActivity, Home::class.java))
                // Finishing the splash means Back from Home does not return to it.
                finish()
            },2000)
            splashLoaded = true
        } else {
            val goToMainActivity = Intent(this, Home::class.java)
            goToMainActivity.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(goToMainActivity)
            finish()

        }
    }

    // Leaving during the splash (Back) destroys it, and Home must not open after that.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
