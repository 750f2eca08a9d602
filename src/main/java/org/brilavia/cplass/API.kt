/*
 * Declares the Retrofit GET call that fetches the index list.
 */
package org.brilavia.cplass

import retrofit2.Call
import retrofit2.http.GET

interface API {
    @GET("index/")
    fun getindexs(): Call<ArrayList<index>>


}
