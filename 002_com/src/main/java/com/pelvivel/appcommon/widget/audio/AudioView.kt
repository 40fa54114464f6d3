/*
 * Builds an audio player view with a play/pause button, a title, a seek bar and time labels from a
 * data-bound layout. Taps go to playOrPause, which picks a MusicManager call from its
 * currentAction. The manager reports position through the Caller method onProgressChange, and
 * drags on the seek bar seek back into it. The manager is fetched and registered on attach, then
 * stopped, unregistered and destroyed on detach.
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

class AudioView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr), Caller {

    /**
     * Inflated as children of this LinearLayout; declared before init, so it already exists when
     * initView reads it.
     */
    private val mDataBinding: LayoutAudioViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_audio_view,this,true)

    private lateinit var ivControl: ImageView
    private lateinit var tvCurrent: TextView
    private lateinit var tvTotal: TextView
    private lateinit var seeKBar: SeekBar
    private lateinit var titleView: TextView
    private var musicManger: MusicManager? = null

    private var audioBean:AudioBean? = null

    init {
        initView()
    }

    private fun initView() {
        ivControl = mDataBinding.ivControl
        tvCurrent = mDataBinding.tvCurrent
        tvTotal = mDataBinding.tvTotal
        ivControl.setOnClickListener { playOrPause() }
        titleView = mDataBinding.tvTitle
        audioBean?.let {
            titleView.text = it.title
        }
        seeKBar = mDataBinding.seekbar
        seeKBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set by onProgressChange also arrives here with fromUser false, so only
                // the user's drags cause a seek.
                if (fromUser) musicManger?.seekPlaySong(seekBar?.progress?:0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    // 254: not started -> play, 255: playing -> pause, 259: paused -> continue
    private fun playOrPause(){
        // Nothing happens until the view is attached, because musicManger is set only in
        // onAttachedToWindow.
        musicManger?.let {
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
     * Call after construction; the URL is read only when a tap starts playback from state 254.
     */
    fun setAudioBean(audioBean: AudioBean) {
        this.audioBean = audioBean
        titleView.text = audioBean.title
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        musicManger = MusicManager.getInstance()
        musicManger?.addCaller(this)
        musicManger?.onCreate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        musicManger?.stopSong()
        musicManger?.removeCaller(this)
        musicManger?.onDestroy()
    }

    override fun onProgressChange(currentPos: Int, totalPos: Int) {
        // max is set first because SeekBar clamps progress to max: with an old max of 100, a
        // progress of 5000 would become 100.
        seeKBar.max = totalPos
        seeKBar.progress = currentPos
        // Only the label update is posted to the view's handler; formatTime turns 125000 ms into
        // "02:05".
        handler.post {
            tvCurrent.text = currentPos.formatTime().joinToString(":")
        }
    }
}
