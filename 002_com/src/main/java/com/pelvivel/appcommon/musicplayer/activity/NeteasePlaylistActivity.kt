/*
 * Shows a fixed chart playlist in a vertical list and starts playback when a row is tapped. setup
 * parses a playlist from JSON embedded in the code, builds the list adapter, hands it the
 * playlist's tracks and then attaches click handlers, in that order. The musicList field and the
 * adapter hold the same list, so a row position from a click is also the index into the play
 * queue. Every tap passes the whole list, the tapped position and a queue key to PlayManager, then
 * opens the playing screen. A private builder for a draggable floating player bar sits beside this
 * flow.
 */
package com.pelvivel.appcommon.musicplayer.activity

import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvolin.appmusicplayer.adapter.SongAdapter
import com.pelvolin.appmusicplayer.bean.Music
import com.pelvolin.appmusicplayer.bean.Playlist
import com.pelvolin.appmusicplayer.common.NavigationHelper
import com.pelvolin.appmusicplayer.player.PlayManager
import com.pelvolin.appmusicplayer.widget.PlayControView
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.common.R
import com.pelvivel.common.databinding.ActivityChartPlaylistBinding
import com.google.gson.Gson
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks

class NeteasePlaylistActivity : SlbBaseDataBinding<ActivityChartPlaylistBinding>() {
    /**
     * Null until initView runs, and every use goes through ?., so calling showPlayList or listener
     * before initView does nothing without any error.
     */
    private var mAdapter: SongAdapter? = null
    private var mPlaylist: Playlist? = null
    /**
     * Starts as an empty list that is handed to the adapter's constructor, then showPlayList
     * replaces it with the playlist's own list. Click handlers index into this field, so it must
     * stay the same list the adapter displays.
     */
    private var musicList: MutableList<Music> = mutableListOf()

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // Built-in playlist shown by this screen
        val five =
            "{\n" +
                    "    \"coverUrl\":\"https://p1.music.126.net/pcYHpMkdC69VVvWiynNklA\\u003d\\u003d/109951166952713766.jpg\",\n" +
                    "    \"date\":0,\n" +
                    "    \"des\":\"云音乐中每天热度上升最快的100首单曲，每日更新。\",\n" +
                    "    \"id\":0,\n" +
                    "    \"musicList\":[\n" +
                    "        {\n" +
                    "            \"album\":\"崩坏星穹铁道-雪融于烬 Of Snow and Ember\",\n" +
                    "            \"albumId\":\"165211433\",\n" +
                    "            \"artist\":\"HOYO-MiX\",\n" +
                    "            \"artistId\":\"12487174\",\n" +
                    "            \"uri\":\"http://music.163.com/song/media/outer/url?id=447925558.mp3\",\n" +
                    "            \"coverBig\":\"http://p3.music.126.net/-K-1PuWcHjGLNuH4xPJwpQ\\u003d\\u003d/109951168599498949.jpg?param\\u003d450y450\",\n" +
                    "            \"coverSmall\":\"http://p3.music.126.net/-K-1PuWcHjGLNuH4xPJwpQ\\u003d\\u003d/109951168599498949.jpg?param\\u003d90y90\",\n" +
                    "            \"coverUri\":\"http://p3.music.126.net/-K-1PuWcHjGLNuH4xPJwpQ\\u003d\\u003d/109951168599498949.jpg?param\\u003d150y150\",\n" +
                    "            \"date\":0,\n" +
                    "            \"duration\":0,\n" +
                    "            \"fileSize\":0,\n" +
                    "            \"hasMv\":0,\n" +
                    "            \"high\":true,\n" +
                    "            \"hq\":true,\n" +
                    "            \"id\":0,\n" +
                    "            \"isCp\":false,\n" +
                    "            \"isDl\":true,\n" +
                    "            \"isLove\":false,\n" +
                    "            \"isOnline\":true,\n" +
                    "            \"mid\":\"2045806409\",\n" +
                    "            \"quality\":128000,\n" +
                    "            \"sq\":true,\n" +
                    "            \"title\":\"野火 Wildfire\",\n" +
                    "            \"trackNumber\":0,\n" +
                    "            \"type\":\"netease\",\n" +
                    "            \"baseObjId\":0\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"album\":\"一直很安静·2023\",\n" +
                    "            \"albumId\":\"152426335\",\n" +
                    "            \"artist\":\"路飞文\",\n" +
                    "            \"artistId\":\"12405153\",\n" +
                    "            \"uri\":\"https://www.runoob.com/try/demo_source/horse.mp3\",\n" +
                    "            \"coverBig\":\"http://p4.music.126.net/AugDYFZBUzLfdqlH-QzMeQ\\u003d\\u003d/109951167917678175.jpg?param\\u003d450y450\",\n" +
                    "            \"coverSmall\":\"http://p4.music.126.net/AugDYFZBUzLfdqlH-QzMeQ\\u003d\\u003d/109951167917678175.jpg?param\\u003d90y90\",\n" +
                    "            \"coverUri\":\"http://p4.music.126.net/AugDYFZBUzLfdqlH-QzMeQ\\u003d\\u003d/109951167917678175.jpg?param\\u003d150y150\",\n" +
                    "            \"date\":0,\n" +
                    "            \"duration\":0,\n" +
                    "            \"fileSize\":0,\n" +
                    "            \"hasMv\":0,\n" +
                    "            \"high\":true,\n" +
                    "            \"hq\":true,\n" +
                    "            \"id\":0,\n" +
                    "            \"isCp\":false,\n" +
                    "            \"isDl\":false,\n" +
                    "            \"isLove\":false,\n" +
                    "            \"isOnline\":true,\n" +
                    "            \"mid\":\"1985421283\",\n" +
                    "            \"quality\":128000,\n" +
                    "            \"sq\":true,\n" +
                    "            \"title\":\"一直很安静·2023\",\n" +
                    "            \"trackNumber\":0,\n" +
                    "            \"type\":\"netease\",\n" +
                    "            \"baseObjId\":0\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"album\":\"假面 (Ghost face)\",\n" +
                    "            \"albumId\":\"165239527\",\n" +
                    "            \"artist\":\"法老\",\n" +
                    "            \"artistId\":\"865007\",\n" +
                    "            \"uri\":\"https://www.cambridgeenglish.org/images/153149-movers-sample-listening-test-vol2.mp3\",\n" +
                    "            \"coverBig\":\"http://p3.music.126.net/BQcUBBEAiDeyolztJ6efgw\\u003d\\u003d/109951168600479299.jpg?param\\u003d450y450\",\n" +
                    "            \"coverSmall\":\"http://p3.music.126.net/BQcUBBEAiDeyolztJ6efgw\\u003d\\u003d/109951168600479299.jpg?param\\u003d90y90\",\n" +
                    "            \"coverUri\":\"http://p3.music.126.net/BQcUBBEAiDeyolztJ6efgw\\u003d\\u003d/109951168600479299.jpg?param\\u003d150y150\",\n" +
                    "            \"date\":0,\n" +
                    "            \"duration\":0,\n" +
                    "            \"fileSize\":0,\n" +
                    "            \"hasMv\":0,\n" +
                    "            \"high\":true,\n" +
                    "            \"hq\":true,\n" +
                    "            \"id\":0,\n" +
                    "            \"isCp\":false,\n" +
                    "            \"isDl\":false,\n" +
                    "            \"isLove\":false,\n" +
                    "            \"isOnline\":true,\n" +
                    "            \"mid\":\"2045943936\",\n" +
                    "            \"quality\":128000,\n" +
                    "            \"sq\":true,\n" +
                    "            \"title\":\"假面 (Ghost face)\",\n" +
                    "            \"trackNumber\":0,\n" +
                    "            \"type\":\"netease\",\n" +
                    "            \"baseObjId\":0\n" +
                    "        }\n" +
                    "    ],\n" +
                    "    \"name\":\"飙升榜\",\n" +
                    "    \"pid\":\"19723756\",\n" +
                    "    \"playCount\":0,\n" +
                    "    \"total\":0,\n" +
                    "    \"type\":\"playlist_wy\",\n" +
                    "    \"updateDate\":0,\n" +
                    "    \"baseObjId\":0\n" +
                    "}"
        // This local val hides the field of the same name, and the field is only set inside
        // showPlayList. Gson throws on malformed JSON, and the !! below throws if parsing gives
        // back null.
        val mPlaylist: Playlist? = Gson().fromJson(five, Playlist::class.java)
        // initView must come first so the adapter exists when showPlayList hands it data, and
        // listener must come last because it registers its handlers on that adapter.
        initView()
        showPlayList(mPlaylist!!)
        listener()
    }

    /**
     * Binds a SongAdapter, built over the current, still empty musicList, to the data-bound
     * RecyclerView with a vertical LinearLayoutManager. Rows stay empty until showPlayList
     * supplies tracks.
     */
    fun initView() {
        mAdapter = SongAdapter(this.musicList)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mDataBinding.recyclerView.layoutManager = layoutManager
        mAdapter?.bindToRecyclerView(mDataBinding.recyclerView)
    }

    /**
     * Keeps the playlist for building the queue key, points musicList at playlist.musicList, and
     * gives the adapter that same list. Because the field and the adapter share one list, a
     * clicked position lines up with the queue passed to PlayManager.
     */
    fun showPlayList(playlist: Playlist) {
        Gson().toJson(playlist)
        mPlaylist = playlist
        musicList = playlist.musicList
        mAdapter?.setNewData(playlist.musicList)
    }

    /**
     * Both handlers start playback at the clicked position over the full musicList and then open
     * the playing screen, so a tap on any part of a row plays the tapped track.
     */
    fun listener() {
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            when (view.id) {
                // A tap whose view is the row's more button starts nothing here.
                R.id.iv_more -> {
                }

                else -> {
                    // The queue key is the playlist name followed directly by its pid, with no
                    // separator; for example, name "Top" and pid "42" give "Top42". If mPlaylist
                    // were null, Kotlin's String?.plus would turn each part into the text "null"
                    // and give "nullnull".
                    PlayManager.play(position, musicList, (mPlaylist?.name + mPlaylist?.pid));
                    NavigationHelper.navigateToPlaying(
                        this@NeteasePlaylistActivity
                    )
                }
            }
        }

        // Runs for child views the adapter marks as clickable. Unlike the item handler it does not
        // check view.id, so every such child, the more button included, plays the track.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val music = musicList[position]
            PlayManager.play(position, musicList, (mPlaylist?.name + mPlaylist?.pid));
            NavigationHelper.navigateToPlaying(
                this@NeteasePlaylistActivity
            )
        }
    }

    /**
     * Builds a floating bar holding a PlayControView. It shows only while the app is in the
     * foreground, can be dragged, snaps to the nearest side when released and sits at the bottom
     * at full width. The float is tagged "musicFloat", which is the tag EasyFloat uses to find or
     * dismiss it later, and it is filtered out on PlayerActivity so it does not cover the full
     * player.
     */
    private fun initEasyFloat() {
        val view: View = PlayControView(this)
        EasyFloat.with(this).setLayout(view)
            .setShowPattern(ShowPattern.FOREGROUND).setSidePattern(SidePattern.AUTO_SIDE)
            .setTag("musicFloat").setDragEnable(true).hasEditText(false).setGravity(Gravity.BOTTOM)
            .setLayoutChangedGravity(Gravity.BOTTOM).setMatchParent(true, false)
            .setAnimator(DefaultAnimator()).setFilter(PlayerActivity::class.java).registerCallbacks(
                object : OnFloatCallbacks {
                    // Every callback is empty, so creation results, show and hide changes and
                    // touch or drag events cause no extra action.
                    override fun createdResult(isCreated: Boolean, msg: String?, view: View?) {}

                    override fun show(view: View) {}

                    override fun hide(view: View) {}

                    override fun dismiss() {}

                    override fun touchEvent(view: View, motionEvent: MotionEvent) {}

                    override fun drag(view: View, motionEvent: MotionEvent) {}

                    override fun dragEnd(view: View) {}
                },
            ).show()
    }

    /**
     * The base class inflates this layout for mDataBinding, so it must be the layout that
     * generates ActivityChartPlaylistBinding and contains the recyclerView id used in initView.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_chart_playlist
    }
}
