/*
 * Plays one sound from a list passed in the Intent extras "songs" and "position", and lets the
 * person pause, seek, step through the list, open the info screen or go back. onCreate binds the
 * views, reads the extras and wires the listeners, then calls playSong, which is the only place a
 * MediaPlayer is created. The listeners share the player and position fields, and playSong
 * replaces both on each track change. updateProgress reposts itself every 100 ms while a sound
 * plays. Pausing, completion, a track change and onDestroy all remove it before the player stops
 * or is released.
 */
package com.valremex.naturesoundshdv.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.valremex.naturesoundshdv.R;
import com.valremex.naturesoundshdv.helper.TimeFormatter;
import com.valremex.naturesoundshdv.model.Song;

import java.util.ArrayList;

/**
 * Plays songs.get(position) and moves through the list that HomeScreen or InfoActivity sent.
 */
public class PlayerActivity extends AppCompatActivity {

    /**
     * Must hold at least one song, because playSong indexes it directly and the previous/next
     * arithmetic takes the remainder by its size.
     */
    ArrayList<Song> songs;
    int position;
    /**
     * Null only until the first playSong call at the end of onCreate; after that, each track
     * change releases the old instance and stores a new one.
     */
    MediaPlayer player;
    CircularImageView songImage;
    TextView titleText, currentTime, totalTime;
    SeekBar seekBar;
    ImageButton playButton, previousButton, nextButton, infoButton;
    Handler handler;
    TimeFormatter tf = new TimeFormatter();

    // While the sound plays, the bar and the time played follow it.
    Runnable updateProgress = new Runnable() {
        // Each run posts itself again after 100 ms, so one post keeps it going until
        // removeCallbacks. Every path that pauses, ends or replaces the player removes it first.
        @Override
        public void run() {
            currentTime.setText(tf.formatTime(player.getCurrentPosition()));
            // Per TimeFormatterTest, percentOf counts whole seconds. For example, 5999 ms of 10999
            // ms gives 50, the same as 5 s of 10 s.
            seekBar.setProgress(tf.percentOf(player.getCurrentPosition(), player.getDuration()));
            handler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        songImage = findViewById(R.id.player_image);
        titleText = findViewById(R.id.player_title);
        currentTime = findViewById(R.id.current_time);
        totalTime = findViewById(R.id.total_time);
        seekBar = findViewById(R.id.player_seekbar);
        playButton = findViewById(R.id.play_Btn);
        previousButton = findViewById(R.id.previous_Btn);
        nextButton = findViewById(R.id.next_Btn);
        infoButton = findViewById(R.id.info_Btn);
        handler = new Handler();

        // Both extras are filled by HomeScreen's row tap or by InfoActivity on its way back, as
        // their tests show. A missing position falls back to the first song.
        songs = (ArrayList<Song>) getIntent().getExtras().getSerializable("songs");
        position = getIntent().getIntExtra("position", 0);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's own state decides the toggle, not the icon, so it stays right after
                // a sound completes on its own.
                if (player.isPlaying()) {
                    player.pause();
                    handler.removeCallbacks(updateProgress);
                    playButton.setImageResource(android.R.drawable.ic_media_play);
                } else {
                    player.start();
                    handler.post(updateProgress);
                    playButton.setImageResource(android.R.drawable.ic_media_pause);
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding the size before subtracting keeps the index non-negative. With 13 songs
                // at position 0, (0 + 13 - 1) % 13 = 12, the last song.
                playSong((position + songs.size() - 1) % songs.size());
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 13 songs at position 12, (12 + 1) % 13 = 0, which wraps to the first song.
                playSong((position + 1) % songs.size());
            }
        });
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and list go along so InfoActivity can reopen this screen on the
                // same track. finish() then triggers onDestroy, which releases the player.
                Intent i = new Intent(PlayerActivity.this, InfoActivity.class);
                i.putExtra("position", position);
                i.putExtra("songs", songs);
                startActivity(i);
                finish();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // updateProgress's setProgress also calls this listener, with fromUser false.
                // Without the guard, each tick would seek the sound to its own rounded position. A
                // user move to 50 on a 13000 ms sound seeks to 6000, because scaleByPercent drops
                // parts of a second.
                if (fromUser) {
                    player.seekTo(tf.scaleByPercent(progress, player.getDuration()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        playSong(position);
    }

    /**
     * Releases the sound playing, if any, then shows and plays songs.get(index).
     */
    void playSong(int index) {
        // Null only on the first call, from onCreate.
        if (player != null) {
            player.release();
        }
        // The pending tick belongs to the old player, so it is dropped before a new player is set
        // up. Both steps run on the main thread, so no tick can fall between the release and this
        // removal.
        handler.removeCallbacks(updateProgress);
        position = index;
        Song song = songs.get(position);
        // MediaPlayer.create returns an already prepared player, which is why getDuration below
        // can fill the total time straight away.
        player = MediaPlayer.create(this, song.getRawId());
        // When a sound ends, polling stops and the play icon returns. The next tap on the play
        // button then sees isPlaying false and starts the sound again.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(updateProgress);
                playButton.setImageResource(android.R.drawable.ic_media_play);
            }
        });
        songImage.setImageDrawable(getResources().getDrawable(song.getImageId()));
        titleText.setText(song.getTitle());
        totalTime.setText(tf.formatTime(player.getDuration()));
        player.start();
        handler.post(updateProgress);
        playButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    @Override
    public void onBackPressed() {
        // Back always starts HomeScreen and ends this screen, whatever opened it.
        Intent i = new Intent(PlayerActivity.this, HomeScreen.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The tick is removed before release so no queued run touches a released player.
        handler.removeCallbacks(updateProgress);
        player.release();
        super.onDestroy();
    }
}
