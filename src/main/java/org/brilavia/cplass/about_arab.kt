/*
 * Shows an about screen with three buttons. One opens a profile link and one opens the website,
 * each falling back to the system chooser when no app claims the link. The third starts an email
 * draft.
 */
package org.brilavia.cplass

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button

class about_arab : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_arab)
        findViewById<Button>(R.id.face_arab).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.team")))
                } catch (e: android.content.ActivityNotFoundException) {
                    // The system chooser opens even when no app takes the link, and says so.
                    startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.team")), null))
                }

            }
        })

        // Same fallback as the profile button: if no app handles the http link, the chooser opens
        // instead and tells the user.
        findViewById<Button>(R.id.but_web).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://cplass-site.example")))
                } catch (e: android.content.ActivityNotFoundException) {
                    startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse("http://cplass-site.example")), null))
                }

            }
        })

        findViewById<Button>(R.id.mail).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The mailto draft goes to the fixed address with the app name as the subject,
                // like the Home drawer item.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mailto:info@cplass-site.example?subject=" + getString(R.string.app_name))))

            }
        })
    }
}
