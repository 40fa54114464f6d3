// Stand-in for BigImageViewPager (cc.shinichi.library, 8.x), which no registry serves; written from the app's calls.
package cc.shinichi.library.tool.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** The library's one toast: a short message, posted to the main thread when called off it. */
class ToastUtil private constructor() {

    companion object {
        private val INSTANCE = ToastUtil()

        fun getInstance(): ToastUtil = INSTANCE
    }

    fun show(context: Context, text: String?) {
        val appContext = context.applicationContext
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show() }
        }
    }
}
