/*
 * Builds a compound audio player view that inflates its layout into itself and wires a play/pause
 * button, a seek bar, a title and two time labels. Playback goes through the MusicManager from
 * getInstance, fetched on attach. The view registers as its Caller, so progress comes back through
 * onProgressChange and updates the bar and labels. Taps read currentAction to choose playSong,
 * pauseSong or continuePlaySong and swap the icon to match. Seek-bar drags go to seekPlaySong, and
 * detaching calls stopSong and unregisters the view.
 */
package com.pelvivel.appcommon.widget.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.pelvivel.common.R
import com.pelvivel.common.databinding.LayoutAudioViewBinding

class AudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),Caller {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     */
    private val mDataBinding: LayoutAudioViewBinding


    /**
     * The lateinit views are assigned in initView, which init runs, so they are set before any
     * public method can be called.
     */
    private lateinit var tvCurrent:TextView
    private lateinit var tvTotal:TextView
    private lateinit var ivControl:ImageView
    private lateinit var titleView:TextView
    private var audioBean:AudioBean?=null

    /**
     * Null until the view is attached and reset on no path, so every use goes through a safe call.
     */
    private var musicManager: MusicManager? = null

    init {
        mDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_audio_view, this, true)
        initView()
    }

    private lateinit var seeKBar:SeekBar

    private fun initView() {
       ivControl = mDataBinding.ivControl
       tvCurrent = mDataBinding.tvCurrent
       tvTotal = mDataBinding.tvTotal
       // Every tap on the control icon is routed to playOrPause.
       ivControl.setOnClickListener {
            playOrPause()
        }
       titleView = mDataBinding.tvTitle
       audioBean?.run {
           titleView.text = audioBean!!.title
       }
       seeKBar = mDataBinding.seekbar
        seeKBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Seeks only for changes made by the user, not those set in onProgressChange.
                if (fromUser) musicManager?.seekPlaySong(seekBar?.progress?:0)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {

            }

        })
    }

    private fun  playOrPause() {
        // Taps do nothing until attached, because musicManager is still null.
        musicManager?.let {
            // action codes reported by MusicManager
            when(it.currentAction){
                 254->{
                     it.playSong(context,audioBean?.audioUrl?:"")
                     ivControl.setImageResource(R.drawable.drawable_audio_pause)
                 }
                255->{
                    it.pauseSong()
                    ivControl.setImageResource(R.drawable.drawable_audio_play)
                }
                259->{
                    it.continuePlaySong()
                    ivControl.setImageResource(R.drawable.drawable_audio_pause)
                }
            }
        }
    }

    /**
     * Registering as a caller before onCreate is what lets MusicManager report progress back to
     * this view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        musicManager = MusicManager.getInstance()
        musicManager?.run {
            addCaller(this@AudioView)
        }
        musicManager?.onCreate()
    }

    /**
     * Calls stopSong, removes this caller and then calls onDestroy, undoing onAttachedToWindow's
     * setup in reverse.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        musicManager?.stopSong()
        musicManager?.removeCaller(this)
        musicManager?.onDestroy()
    }


    /**
     * Bar max and progress are set on the calling thread, and the text updates are posted to the
     * view's handler; for time 65,000 and total 200,000 the labels read "01:05" and "03:20".
     */
    override fun onProgressChange(time: Int, totalTime: Int) {
      seeKBar.max = totalTime;
      seeKBar.progress = time;
      handler.post(Runnable {
          tvCurrent.text = formatTime(time).joinToString(":")
          tvTotal.text = formatTime(totalTime).joinToString(":")
      })
    }

    /**
     * Stores the bean and shows its title; the URL is read on the next tap.
     */
    fun setAudioBean(audioBean:AudioBean){
        this.audioBean =audioBean
        // titleView is already bound in init, so this can be called right after construction.
        titleView.text = audioBean.title
    }
}
 /**
  * Returns [minutes, seconds] of a time in milliseconds (MediaPlayer's unit) for the caller to join
  * with ":". For example, time 125,000 gives "02" and "05".
  */
 fun formatTime(time: Int): Array<String> {
    // Minutes are not capped, so 4,500,000 ms gives "75" and "00".
    val min = time / 60000
    val second: Int = time / 1000 % 60
    val timeArr = Array(2) { "" }
    timeArr[0] = if (min <= 9) "0$min" else Integer.toString(min)
    timeArr[1] = if (second <= 9) "0$second" else Integer.toString(second)
    return timeArr
}
