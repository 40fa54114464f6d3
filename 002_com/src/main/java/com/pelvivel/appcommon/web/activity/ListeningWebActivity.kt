/*
 * Hosts a ListeningWebFragment in container_framelayout and forwards the launching intent's url,
 * id, curPlayerInfo and isShowtoolbar extras to it as fragment arguments. setup stops current
 * playback first. onResume binds to MusicPlayerService when it is not running. Back presses go to
 * the fragment before the activity.
 */
package com.pelvivel.appcommon.web.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ServiceUtils
import com.pelvolin.appmusicplayer.player.MusicPlayerService
import com.pelvolin.appmusicplayer.player.PlayManager
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.web.fragment.ListeningWebFragment
import com.pelvivel.common.R
import com.pelvivel.libutils.app.FragmentHelper

class ListeningWebActivity : SlbBase() {
    private lateinit var mFragment: ListeningWebFragment


    override fun getLayoutId(): Int {
        return R.layout.activity_web_listening
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorE50D02))
        // Light mode is turned off so the status bar icons draw light on the colored bar.
        BarUtils.setStatusBarLightMode(this, false)
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        PlayManager.playClose()
        val bundle = Bundle()
        val url = intent.getStringExtra("url")
        val id = intent.getStringExtra("id")
        val curPlayerInfo = intent.getStringExtra("curPlayerInfo")
        // A missing isShowtoolbar extra means no toolbar, and a missing string extra is stored as
        // null in the bundle.
        val isSHowToolBar = intent.getBooleanExtra("isShowtoolbar", false)
        bundle.putString("url", url)
        bundle.putString("id", id)
        bundle.putString("curPlayerInfo", curPlayerInfo)
        bundle.putBoolean("isShowtoolbar", isSHowToolBar)
        supportFragmentManager.beginTransaction()
            .add(
                R.id.container_framelayout,
                FragmentHelper.newFragment(ListeningWebFragment::class.java, bundle)
                        .also { mFragment = it as ListeningWebFragment }
            )
            .show(mFragment).commit()
    }

    override fun onResume() {
        super.onResume()
        // Binds only when ServiceUtils reports the service stopped, and keeps the returned token
        // in mToken.
        if (!ServiceUtils.isServiceRunning(MusicPlayerService::class.java)) {
            mToken = PlayManager.bindToService(this@ListeningWebActivity, this@ListeningWebActivity)
        }
    }

    override fun onBackPressed() {
        // The fragment returns true when it has consumed the press; only false lets the activity
        // handle it normally.
        if (!mFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
