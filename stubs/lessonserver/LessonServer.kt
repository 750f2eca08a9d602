/*
 * Stand-in for the lesson server, which cannot be reached from here. It serves, on 127.0.0.1 at a
 * free port, GET .../cplasplas/public/api/index/ from a lessons data file (a JSON array of id,
 * index_name, image_url and lesson) and GET .../cplasplas/public<image_url> from the files beside
 * it; anything else is 404. It answers whatever host a request names, so the app reaches it through
 * the JVM's HTTP proxy setting and the host names in its code stay as they are.
 */
package lessonserver

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class LessonServer(private val lessons: File) : AutoCloseable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.substringAfter("/cplasplas/public", "")
            val file = when {
                exchange.requestMethod != "GET" || path.isEmpty() -> null
                path == "/api/index/" -> lessons
                else -> File(lessons.absoluteFile.parentFile, path)
            }
            if (file != null && file.isFile) {
                exchange.responseHeaders.add("Content-Type", if (file == lessons) "application/json" else "image/png")
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { file.inputStream().copyTo(it) }
            } else {
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        server.start()
    }

    /** Points the JVM's HTTP proxy setting at this server. */
    fun useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.address.port.toString())
    }

    override fun close() = server.stop(0)
}
