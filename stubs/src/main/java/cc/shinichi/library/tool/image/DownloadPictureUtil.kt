// Stand-in for BigImageViewPager (cc.shinichi.library, 8.x), which no registry serves; written from the app's calls.
package cc.shinichi.library.tool.image

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast
import cc.shinichi.library.ImagePreview
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileInputStream

/** Saves a picture (fetched through Glide's cache) into Pictures/<folder name> of the device. */
object DownloadPictureUtil {

    @JvmStatic
    fun downloadPicture(context: Context, currentItem: Int, url: String?) {
        if (url.isNullOrEmpty()) {
            toast(context, "图片地址为空")
            return
        }
        val appContext = context.applicationContext
        Thread {
            val ok = try {
                val file = Glide.with(appContext).downloadOnly().load(url).submit().get()
                save(appContext, file, url)
            } catch (e: Exception) {
                false
            }
            Handler(Looper.getMainLooper()).post {
                toast(appContext, if (ok) "已保存到相册" else "保存失败")
            }
        }.start()
    }

    private fun save(context: Context, file: File, url: String): Boolean {
        val folder = ImagePreview.getInstance().folderName.ifEmpty { "Download" }
        val ext = url.substringAfterLast('.', "jpg").substringBefore('?').lowercase()
            .takeIf { it in setOf("jpg", "jpeg", "png", "gif", "webp") } ?: "jpg"
        val name = "${System.currentTimeMillis()}.$ext"
        val mime = if (ext == "jpg") "image/jpeg" else "image/$ext"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, mime)
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder)
            }
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return false
            context.contentResolver.openOutputStream(uri)?.use { out ->
                FileInputStream(file).use { it.copyTo(out) }
            } ?: return false
            return true
        }
        @Suppress("DEPRECATION")
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder)
        if (!dir.exists() && !dir.mkdirs()) {
            return false
        }
        file.copyTo(File(dir, name), overwrite = true)
        return true
    }

    private fun toast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
