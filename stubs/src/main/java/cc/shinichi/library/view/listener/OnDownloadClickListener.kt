// Stand-in for BigImageViewPager (cc.shinichi.library, 8.x), which no registry serves; written from the app's calls.
package cc.shinichi.library.view.listener

import android.app.Activity
import android.view.View

abstract class OnDownloadClickListener {
    abstract fun onClick(activity: Activity?, view: View?, position: Int)

    /** true: the app saves the picture itself, the preview does not. */
    abstract fun isInterceptDownload(): Boolean
}
