/*
 * Shows the activity_audio layout and hands its AudioView a fixed title and remote MP3 URL, which
 * the view passes to playSong on a tap.
 */
package com.pelvivel.appcommon.widget.audio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelvivel.common.R

class AudioActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio)
        var au = findViewById<AudioView>(R.id.au)
        au.setAudioBean(AudioBean("123","https://www.cambridgeenglish.org/images/506891-a2-key-for-schools-listening-sample-test.mp3"))
    }

}
