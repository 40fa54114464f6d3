// Stand-in for BigImageViewPager (cc.shinichi.library, 8.x), which no registry serves; written from the app's calls.
package cc.shinichi.library.view.listener

import android.app.Activity
import android.view.View

interface OnBigImageLongClickListener {
    /** Returns true when the long press was handled. */
    fun onLongClick(activity: Activity?, view: View?, position: Int): Boolean
}
