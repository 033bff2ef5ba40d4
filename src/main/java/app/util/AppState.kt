/*
 * Process-wide cache and helpers. Static fields hold lists that are loaded once and kept until
 * reset clears them. The functions save exam answers to the Room cache, download files, write
 * Chinese numerals, copy streams, push skill ids down an outline tree and draw pictures into
 * bitmaps. Every member is reachable from Java as a static.
 */
package app.util

import app.cache.CacheData
import com.evtano.learn.api.ListResponse
import com.evtano.learn.dao.AppDB
import com.evtano.learn.model.BatchUserAnswer
import com.evtano.learn.model.Outline
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.SkipWord
import com.evtano.learn.model.Subject
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Lists the app fetches once per session and then reuses; reset() drops them when the user signs
 * out or switches accounts.
 */
object AppState {
    /**
     * Null until it is first set, and null again after reset.
     */
    @JvmStatic
    var grades: ListResponse<BasicModel>? = null

    /** The school stages (const/stages). */
    @JvmStatic
    var stages: ListResponse<*>? = null

    @JvmStatic
    var subjects: ListResponse<Subject>? = null

    /** The words the course dialogue skips (config "ignore_words"). */
    @JvmStatic
    var skipWord: SkipWord? = null

    /** Keeps an exam's unfinished answers in the Room cache under "exam-{userId}-{examId}". */
    @JvmStatic
    fun saveBatchAnswer(userId: Long, examId: Long, answer: BatchUserAnswer) {
        // The answer is stored as Gson JSON under one key per user and exam, so different users on
        // one device keep separate drafts.
        AppDB.getInstance().cacheDao().insert(CacheData("exam-$userId-$examId", Gson().toJson(answer)))
    }

    /** Whether [c] is white space. */
    @JvmStatic
    fun isSpace(c: Char): Boolean = c.isWhitespace()

    /** A value made on first use by [initializer] (a `by` delegate). */
    @JvmStatic
    fun <T> lazyOf(initializer: () -> T): Lazy<T> = lazy(initializer)

    /**
     * Downloads [url] into the file at [path] (replacing it) and returns that file; [progress]
     * hears the percent done when the size is known. An HTTP error throws.
     */
    @JvmStatic
    fun downloadFile(url: String, path: String, progress: ((Int) -> Unit)?): File {
        val file = File(path)
        // The call blocks until the whole file is written, so it must run off the main thread; the
        // response is closed even when a step throws.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code + " for " + url)
            val body = response.body ?: throw IOException("no body for $url")
            // Negative when the server sends no length, and then progress is never called.
            val total = body.contentLength()
            // Missing folders on the way are created first.
            file.parentFile?.mkdirs()
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        // The multiplication is done on a Long, so large files do not overflow:
                        // 500 of 2000 bytes reports 25.
                        if (total > 0) progress?.invoke((done * 100 / total).toInt())
                    }
                }
            }
        }
        return file
    }

    @JvmStatic
    fun reset() {
        // Back to null, as before the first load.
        grades = null
        stages = null
        subjects = null
        skipWord = null
    }

    /** A number as Chinese numerals, as grades and classes are named: 3 -> 三, 12 -> 十二, 20 -> 二十. */
    @JvmStatic
    fun toChineseNumber(n: Int): String {
        val digits = "零一二三四五六七八九"
        // Negative numbers get a minus sign and then the rest as usual: -3 gives 负三.
        if (n < 0) return "负" + toChineseNumber(-n)
        if (n < 10) return digits[n].toString()
        if (n < 100) {
            val tens = n / 10
            val ones = n % 10
            // A one in the tens place is left out, and so is a zero in the ones place: 10 gives 十,
            // 15 gives 十五, 35 gives 三十五.
            return (if (tens == 1) "" else digits[tens].toString()) + "十" + (if (ones == 0) "" else digits[ones].toString())
        }
        // From 100 up, the number stays in Arabic digits: 120 gives "120".
        return n.toString()
    }

    /** Copies all of [input] into [output]; returns the count of bytes copied. */
    @JvmStatic
    fun copyStream(input: java.io.InputStream, output: java.io.OutputStream): Long = input.copyTo(output)

    /** The last list response cached by ComponentFactory's default branch. */
    @JvmStatic
    var cachedResponse: ListResponse<*>? = null

    /** Copies [outline]'s subject and own id onto its skills, then does the same down its subtree. */
    @JvmStatic
    fun setSkillIds(outline: Outline) {
        // A null skills or children list is skipped.
        outline.skills?.forEach {
            it.subjectId = outline.subjectId
            it.outlineId = outline.id
        }
        // Works depth first, so every outline below gets its own subject and id written onto its
        // skills.
        outline.children?.forEach { setSkillIds(it) }
    }

    /** A text width in pixels, rounded to the nearest whole pixel (a span's size). */
    @JvmStatic
    fun roundWidth(width: Float): Int = Math.round(width)

    /** The picture drawn into a bitmap of its own size (at least 1 by 1). */
    @JvmStatic
    fun pictureToBitmap(drawable: android.graphics.drawable.PictureDrawable): android.graphics.Bitmap {
        // A picture that reports no size still gets a 1 by 1 bitmap, since createBitmap throws for
        // a zero width or height.
        val bitmap = android.graphics.Bitmap.createBitmap(
            maxOf(1, drawable.intrinsicWidth), maxOf(1, drawable.intrinsicHeight), android.graphics.Bitmap.Config.ARGB_8888)
        android.graphics.Canvas(bitmap).drawPicture(drawable.picture)
        return bitmap
    }
}
