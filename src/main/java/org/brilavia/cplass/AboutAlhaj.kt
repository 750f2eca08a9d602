/*
 * Shows an about screen with two buttons: one opens an external profile link, the other starts a
 * prefilled email draft.
 */
package org.brilavia.cplass

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button

class AboutAlhaj : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_alhaj)
        // The link goes to whatever browser or app claims it, and the catch below covers devices
        // where none does.
        findViewById<Button>(R.id.face_alhaj).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.author")))
                } catch (e: android.content.ActivityNotFoundException) {
                    // The system chooser opens even when no app takes the link, and says so.
                    startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.author")), null))
                }

            }
        })
        findViewById<Button>(R.id.mail).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The mailto URI puts the app's name in the subject, so the mail app opens a draft
                // to the fixed address with that subject filled in.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mailto:info@cplass-site.example?subject=" + getString(R.string.app_name))))

            }
        })
    }
}
