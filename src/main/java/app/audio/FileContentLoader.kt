/*
 * Acts as a (File?) -> Unit callback that loads an exported file into an EditorInputBinding's text
 * field. It checks whether the file can be found, reads all its bytes, decodes them to a String
 * and sets the field's text. A null file does nothing. For any other file, the field is always
 * set, to null when nothing could be read, and the file is then deleted whether or not reading
 * succeeded.
 */
package app.audio

import android.net.Uri
import android.os.Build
import app.databinding.EditorInputBinding
import com.blankj.utilcode.util.Utils as AppContext
import com.blankj.utilcode.util.StringUtils as Base64Codec
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException

/**
 * Size in bytes of both the stream buffer and each read chunk, which is 512 KiB.
 */
private const val BUFFER_SIZE = 524288

class FileContentLoader(private val binding: EditorInputBinding) :
    (File?) -> Unit {
    /**
     * Reads the exported file into the input field and deletes the file.
     *
     * @param file exported file, may be null
     */
    override fun invoke(file: File?) {
        if (file != null) {
            // isFile starts as file.exists(); the checks below run only when it is false, and they
            // can only set it to true.
            var isFile: Boolean
            val exists = file.exists()
            isFile = exists
            if (!exists) {
                val path = file.absolutePath
                // isSpace treats a blank path as no path, so no further check is made.
                val pathFile = if (Base64Codec.isSpace(path)) null else File(path)
                if (pathFile != null) {
                    if (pathFile.exists()) {
                        isFile = true
                    } else if (Build.VERSION.SDK_INT >= 29) {
                        try {
                            val uri = Uri.parse(path) // parse uri
                            val context = AppContext.getApp()
                            val contentResolver = context.contentResolver
                            val fileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r")
                            if (fileDescriptor != null) {
                                try {
                                    fileDescriptor.close()
                                } catch (ex: IOException) {
                                }
                                isFile = true
                            }
                        } catch (ex: FileNotFoundException) {
                        }
                    }
                }
            }
            var content: ByteArray? = null
            if (isFile) {
                content = try {
                    // Bytes are always read through FileInputStream(file), so a target found only
                    // through the resolver throws FileNotFoundException here, and content becomes
                    // null.
                    val inputStream = BufferedInputStream(FileInputStream(file), BUFFER_SIZE)
                    var outputStream: ByteArrayOutputStream? = null
                    try {
                        outputStream = ByteArrayOutputStream()
                        val bytes = ByteArray(BUFFER_SIZE)
                        // Copies chunks until read returns -1. Each read returns at most 524288
                        // bytes, so a 1,200,000-byte file needs at least three reads.
                        while (true) {
                            val read = inputStream.read(bytes, 0, BUFFER_SIZE)
                            if (read == -1) break
                            outputStream.write(bytes, 0, read)
                        }
                        outputStream.toByteArray()
                    } catch (ex: IOException) {
                        // An IOException in the middle of a read discards everything read so far,
                        // and content becomes null.
                        ex.printStackTrace()
                        null
                    } finally {
                        // The two streams are closed in separate try blocks, so a failing close on
                        // one does not skip the other.
                        try {
                            inputStream.close()
                        } catch (ex: IOException) {
                            ex.printStackTrace()
                        }
                        try {
                            outputStream?.close()
                        } catch (ex: IOException) {
                            ex.printStackTrace()
                        }
                    }
                } catch (ex: FileNotFoundException) {
                    ex.printStackTrace()
                    null
                }
            }
            val value = if(content != null) {
                var text: String? = null
                // The branch depends on isSpace(null); when it reports true, the bytes are decoded
                // with the platform default charset.
                if (Base64Codec.isSpace(null)) {
                    text = String(content)
                } else {
                    text = try {
                        java.lang.String(content, null as String?).toString()
                    } catch (ex: UnsupportedEncodingException) {
                        ex.printStackTrace()
                        ""
                    }
                }
                text
            } else null
            // value is null when the file could not be found or read.
            binding.inputField.setText(value)
            // The file is deleted after the text is set, even when reading failed; the result of
            // delete is ignored.
            file.delete()
        }
    }


}
