/*
 * All instances share one static player and one static playing button, so starting a clip first
 * stops any other. A tap on the playing button stops it. A tap on another button that has a path
 * stops the current clip and plays this one. Stopping releases the player and resets the old
 * button's image to the left or right idle picture chosen by its leftSide.
 */
package com.avoscloud.leanchatlib.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.utils.LogUtils;

/**
 * The play button of an audio message: a tap plays the file at its path, a second tap stops it.
 * One audio plays at a time.
 */
public class PlayButton extends ImageView implements View.OnClickListener {
    /**
     * At most one player exists at a time, and stopPlaying releases it and sets it back to null.
     */
    private static MediaPlayer mediaPlayer;
    private static PlayButton playingButton;

    private String path;
    private boolean leftSide;

    public PlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        // A new view is never the playing button, so this shows the left idle image.
        setLeftSide(true);
    }

    public void setLeftSide(boolean leftSide) {
        this.leftSide = leftSide;
        showPlaying(playingButton == this);
    }

    public void setPath(String path) {
        this.path = path;
    }

    private void showPlaying(boolean playing) {
        if (playing) {
            setImageResource(R.drawable.chat_voice_playing);
        } else {
            setImageResource(leftSide ? R.drawable.chat_voice_left : R.drawable.chat_voice_right);
        }
    }

    @Override
    public void onClick(View v) {
        if (playingButton == this) {
            stopPlaying();
        } else if (path != null) {
            stopPlaying();
            play();
        }
    }

    private void play() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
            // prepare blocks the calling thread until the source is ready. On any failure the
            // error is logged, and stopPlaying releases the partly built player.
            mediaPlayer.prepare();
            mediaPlayer.start();
            playingButton = this;
            showPlaying(true);
        } catch (Exception e) {
            LogUtils.logException(e);
            stopPlaying();
        }
    }

    private static void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingButton != null) {
            PlayButton button = playingButton;
            playingButton = null;
            button.showPlaying(false);
        }
    }
}
