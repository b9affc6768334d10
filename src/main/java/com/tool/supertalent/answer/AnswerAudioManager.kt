/*
 * Holds at most one question player and one effect player. prepareQuestionAudio starts
 * asynchronous preparation; playQuestionAudio either restarts the prepared player from the
 * beginning or, while preparation is still running, sets a flag so the prepared listener starts
 * it. Effects are prepared synchronously from an asset file descriptor and released when they
 * finish, and stopAllAudio releases both players.
 */
package com.tool.supertalent.answer

import android.content.Context
import android.media.MediaPlayer
import com.daltedex.base.tplog.TLog

/**
 * Plays the question audio (from its url) and the short right / wrong / cash sounds (from assets).
 * Nothing is played while the state is not playable; MediaPlayer errors are logged.
 */
class AnswerAudioManager(private val context: Context?) {
    companion object {
        private const val TAG = "AnswerAudioManager"
        private const val RIGHT_AUDIO = "super_audio/right.wav"
        private const val WRONG_AUDIO = "super_audio/wrong.wav"
        private const val CASH_AUDIO = "super_audio/cash.wav"
    }

    private var questionPlayer: MediaPlayer? = null
    /**
     * These two flags describe the current questionPlayer and are reset together with it in
     * releaseQuestionPlayer.
     */
    private var questionPrepared = false
    private var playWhenPrepared = false
    private var effectPlayer: MediaPlayer? = null
    private var playable = true

    /**
     * Only gates future starts; audio already playing keeps going until stopAllAudio or a release.
     */
    fun updatePlayableState(playable: Boolean) {
        this.playable = playable
    }

    // An empty url leaves no question audio prepared
    fun prepareQuestionAudio(url: String) {
        // Releasing first means a new question never leaves the previous player alive beside the
        // new one.
        releaseQuestionPlayer()
        if (url.isEmpty()) {
            return
        }
        val player = MediaPlayer()
        questionPlayer = player
        player.setOnPreparedListener {
            questionPrepared = true
            // A play request made before preparation finished is honoured here unless playback
            // became unplayable meanwhile; the request flag is cleared either way.
            if (playWhenPrepared && playable) {
                it.start()
            }
            playWhenPrepared = false
        }
        // Returning true marks the error as handled, so no completion callback follows; after the
        // release later playQuestionAudio calls return at once.
        player.setOnErrorListener { _, what, extra ->
            TLog.w(TAG, "question audio error $what/$extra: $url")
            releaseQuestionPlayer()
            true
        }
        try {
            player.setDataSource(url)
            player.prepareAsync()
        } catch (e: Exception) {
            TLog.w(TAG, "prepare question audio failed: $url, $e")
            releaseQuestionPlayer()
        }
    }

    fun playQuestionAudio() {
        val player = questionPlayer ?: return
        if (!playable) {
            return
        }
        // Before preparation ends the request is only remembered: prepare followed at once by play
        // leaves playWhenPrepared true, and the prepared listener starts playback.
        if (!questionPrepared) {
            playWhenPrepared = true
            return
        }
        try {
            // Seeking to 0 makes repeated calls replay the question from the start.
            player.seekTo(0)
            player.start()
        } catch (e: Exception) {
            TLog.w(TAG, "play question audio failed: $e")
        }
    }

    fun playRightAudio() {
        playEffect(RIGHT_AUDIO)
    }

    fun playWrongAudio() {
        playEffect(WRONG_AUDIO)
    }

    fun playIncreaseCashAudio() {
        playEffect(CASH_AUDIO)
    }

    fun stopAllAudio() {
        releaseQuestionPlayer()
        releaseEffectPlayer()
    }

    private fun playEffect(assetName: String) {
        if (!playable || context == null) {
            return
        }
        // A new effect cuts off any effect still playing.
        releaseEffectPlayer()
        val player = MediaPlayer()
        effectPlayer = player
        player.setOnCompletionListener {
            // The identity check keeps a completion from an older player from releasing a newer
            // one.
            if (effectPlayer === it) {
                releaseEffectPlayer()
            }
        }
        try {
            // use closes the asset descriptor once setDataSource returns; the player no longer
            // needs it after that.
            context.assets.openFd(assetName).use {
                player.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            // prepare blocks until the player is ready, which the immediate start relies on.
            player.prepare()
            player.start()
        } catch (e: Exception) {
            TLog.w(TAG, "play $assetName failed: $e")
            releaseEffectPlayer()
        }
    }

    private fun releaseQuestionPlayer() {
        questionPlayer?.release()
        questionPlayer = null
        questionPrepared = false
        playWhenPrepared = false
    }

    private fun releaseEffectPlayer() {
        effectPlayer?.release()
        effectPlayer = null
    }
}
