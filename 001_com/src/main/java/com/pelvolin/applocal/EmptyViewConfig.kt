package com.pelvolin.applocal

import android.view.View
import com.pelvivel.libbase.emptyview.EmptyViewNewNew

/**
 * Lets [emptyView] cover [content] with its loading, no-data and error states, and runs [retry]
 * when its retry button is tapped.
 */
fun config(emptyView: EmptyViewNewNew, content: View, retry: () -> Unit): EmptyViewNewNew {
    return emptyView.config(content) { retry() }
}

