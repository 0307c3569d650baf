/*
 * Plays short game sound effects through one shared SoundPool that allows four streams at once.
 * Each Player loads its raw resource when the Sound object is first used. When the sound
 * preference is on, it plays the sound once at systemVolume times its own track volume.
 */
package com.solleza.marblerun.core

import android.media.AudioAttributes
import android.media.SoundPool
import com.solleza.framework.App
import com.solleza.framework.utils.BooleanPreference
import com.solleza.marblerun.R

object Sound {
  var soundAttributes              = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
  val soundPool                    = SoundPool.Builder().setMaxStreams(4).setAudioAttributes(soundAttributes).build()

  val silent                       = Player(R.raw.silent,     0.9f)
  val laser                        = Player(R.raw.laser,      0.9f)
  val rolling01                    = Player(R.raw.rolling01,  0.9f)
  val rolling02                    = Player(R.raw.rolling02,  0.9f)
  val switch                       = Player(R.raw.switcher,   0.9f)
  val knock                        = Player(R.raw.knock2,     0.9f)
  val collect                      = Player(R.raw.collect04,  0.3f)
  val snap                         = Player(R.raw.snap,       0.6f)
  val fanfare                      = Player(R.raw.fanfare,    0.5f)

  var systemVolume                 = 1.0f

  val enabled                      = BooleanPreference("sound", true)

  class Player(id: Int, val trackVolume: Float) {

    // The returned sound ID is what play passes to the pool.
    val content = soundPool.load(App.context, id, 1)

    fun play() {

      if (enabled.get()) {

        // For example, collect at a systemVolume of 0.5 plays at 0.5 * 0.3 = 0.15.
        val volume = systemVolume * trackVolume

        soundPool.play(content,
          volume,  //Left volume
          volume,  //Right volume
          1,       //Priority
          0,       //Loop
          1.0f)    //Rate
      }
    }
  }
}
