package org.brilavia.cplass

/**
 * Object is used to provide constants to all of your classes.
 */
object Constants {

    /**
     * Base for the API paths below; each path is joined by plain string concatenation.
     */
    const val url_sever = "http://www.cplass-site.example/cplasplas/public/api/"
    const val indexs = url_sever+"index/"
    const val lessons = url_sever+"lesson/"
}
