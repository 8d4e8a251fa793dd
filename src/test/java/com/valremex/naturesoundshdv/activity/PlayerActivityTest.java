/*
 * Robolectric tests of PlayerActivity, each opened the way the app opens it: a row tap on a real
 * HomeScreen, with its started intent passed on. Sounds.giveLengths gives every raw sound its WAV
 * header length, so durations, seeking and the on-screen times can be checked against fixed
 * numbers. The main looper is advanced in fake time to drive updateProgress and completion.
 */
package com.valremex.naturesoundshdv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;

import com.valremex.naturesoundshdv.R;
import com.valremex.naturesoundshdv.Sounds;
import com.valremex.naturesoundshdv.helper.TimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    TimeFormatter tf = new TimeFormatter();

    @Before
    public void giveLengths() throws Exception {
        Sounds.giveLengths();
    }

    /** Taps a row of HomeScreen's list and opens the player with what it sends. */
    PlayerActivity open(int row) {
        // A real HomeScreen builds the intent, so the extras match what the app itself sends.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        shadowOf((ListView) home.findViewById(R.id.music_list)).performItemClick(row);
        return Robolectric.buildActivity(PlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    void assertPlaying(PlayerActivity player, int row) throws Exception {
        assertEquals(row, player.position);
        assertEquals(player.songs.get(row).getTitle(), player.titleText.getText().toString());
        int length = Sounds.lengthOf(player.songs.get(row).getRawId());
        // The player's duration must equal the length read from the sound's own header.
        assertEquals(length, player.player.getDuration());
        assertEquals(tf.formatTime(length), player.totalTime.getText().toString());
        assertTrue(player.player.isPlaying());
    }

    int icon(ImageButton button) {
        // This reports the resource id the button's current image was made from, so the play and
        // pause icons can be compared.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensPlayingTheTappedSound() throws Exception {
        PlayerActivity player = open(2);
        assertPlaying(player, 2);
        assertEquals("Singing bowls birds chirping sleep music", player.titleText.getText().toString());
        assertEquals(android.R.drawable.ic_media_pause, icon(player.playButton));
    }

    @Test
    public void pausePlayAgainAndShowPlayAtTheEnd() {
        PlayerActivity player = open(0);
        player.playButton.performClick();
        assertFalse(player.player.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon(player.playButton));
        player.playButton.performClick();
        assertTrue(player.player.isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, icon(player.playButton));
        // Advancing 3 s of fake time lets row 0's sound finish. The completion listener then
        // resets the icon to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(player.player.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon(player.playButton));
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() throws Exception {
        // Row 12 is the last of 13, so next must wrap to 0 and previous must wrap back to 12.
        PlayerActivity player = open(12);
        player.nextButton.performClick();
        assertPlaying(player, 0);
        player.previousButton.performClick();
        assertPlaying(player, 12);
        player.previousButton.performClick();
        assertPlaying(player, 11);
    }

    @Test
    public void barSeeksAndFollowsThePlayedTime() {
        PlayerActivity player = open(11);
        SeekBar bar = player.seekBar;
        // The listener is called directly with fromUser true, as a drag would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 11 lasts 13000 ms. 50 percent is 6.5 s, and dropping the part second gives 6000.
        assertEquals(tf.scaleByPercent(50, 13000), player.player.getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // 6000 ms plus the 2500 ms of fake time gives 8500.
        assertEquals(8500, player.player.getCurrentPosition());
        assertEquals(tf.percentOf(8500, 13000), bar.getProgress());
        // 8500 ms is shown as 0:08, because formatTime drops parts of a second.
        assertEquals("0:08", player.currentTime.getText().toString());
    }

    @Test
    public void infoOpensInfoActivityWithSongsAndPosition() {
        PlayerActivity player = open(5);
        player.infoButton.performClick();
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("position", -1));
        assertEquals(player.songs, intent.getSerializableExtra("songs"));
        assertTrue(player.isFinishing());
    }

    @Test
    public void backOpensHomeScreen() {
        PlayerActivity player = open(5);
        player.onBackPressed();
        assertEquals(HomeScreen.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.isFinishing());
    }
}
