package org.brilavia.cplass

/**
 * Object is used to provide constants to all of your classes.
 */
object Constants {

    /**
     * Base for the API paths below; each path is joined by plain string concatenation.
     */
    const val url_server = "http://www.cplass-site.example/cplasplas/public/api/"
    const val indexs = url_server+"index/"
    const val lessons = url_server+"lesson/"
}
