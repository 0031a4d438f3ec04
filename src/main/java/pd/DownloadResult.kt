package pd

import okhttp3.ResponseBody
import java.io.File

/** A download under way: saveTo writes its body to a file. */
class DownloadResult(private val body: ResponseBody) {
    fun saveTo(file: File) {
        // Both the body and the file are closed even if the copy throws. The body can be read only
        // once.
        body.use { source -> file.outputStream().use { source.byteStream().copyTo(it) } }
    }
}
