/*
 * Holds one index entry exactly as Gson parses it from the server's list.
 */
package org.brilavia.cplass

data class index(
    var id:Int,
    var index_name:String,
    var image_url:String,
    var lesson:String
)
