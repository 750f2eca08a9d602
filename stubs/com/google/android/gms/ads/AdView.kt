/*
 * Stand-in for the ad service, which is not rebuilt here: an AdView that a layout can hold and
 * that takes a request and loads nothing.
 */
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** The last request handed over; no ad is loaded for it. */
    var request: AdRequest? = null
        private set

    /**
     * Only stores it; the real AdView fetches an ad.
     */
    fun loadAd(request: AdRequest) {
        this.request = request
    }
}
