/*
 * Stand-in for the ad service: an ad request with nothing in it.
 */
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
