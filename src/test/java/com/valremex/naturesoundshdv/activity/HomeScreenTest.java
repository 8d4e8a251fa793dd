/*
 * Robolectric tests of HomeScreen. They check that the list shows 13 sounds with image, title and
 * length, and that a row tap starts PlayerActivity with the full list and the row. They also check
 * the intents the store and share buttons build, and that the about button waits for a ready
 * interstitial to close before opening InfoActivity. Sounds.giveLengths runs before each activity
 * is built, so MediaPlayer reports each sound's real length.
 */
package com.valremex.naturesoundshdv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.valremex.naturesoundshdv.R;
import com.valremex.naturesoundshdv.Sounds;
import com.valremex.naturesoundshdv.helper.CustomTextViewBold;
import com.valremex.naturesoundshdv.helper.CustomTextViewLight;
import com.valremex.naturesoundshdv.helper.TimeFormatter;
import com.valremex.naturesoundshdv.model.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The tests read the package-visible fields songs and interstitialAd directly.
     */
    HomeScreen home;

    @Before
    public void open() throws Exception {
        // This must come before the activity is built, so any MediaPlayer created while the list
        // fills already sees the lengths.
        Sounds.giveLengths();
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
    }

    @Test
    public void listShowsEachSoundWithImageTitleAndLength() throws Exception {
        ListView list = home.findViewById(R.id.music_list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(13, adapter.getCount());
        for (int i = 0; i < 13; i++) {
            Song song = home.songs.get(i);
            // A null convertView makes the adapter build a fresh row for each index.
            android.view.View row = adapter.getView(i, null, list);
            assertNotNull(((CircularImageView) row.findViewById(R.id.song_image)).getDrawable());
            assertEquals(song.getTitle(), ((CustomTextViewBold) row.findViewById(R.id.music_title)).getText().toString());
            // The expected length is worked out independently, from the sound's WAV header.
            assertEquals(new TimeFormatter().formatTime(Sounds.lengthOf(song.getRawId())),
                    ((CustomTextViewLight) row.findViewById(R.id.music_duration)).getText().toString());
        }
        // Row 11 is pinned to 13 s, the same 13000 ms that PlayerActivityTest seeks through.
        assertEquals("0:13", ((TextView) adapter.getView(11, null, list).findViewById(R.id.music_duration)).getText().toString());
        assertNotNull(home.findViewById(R.id.adBanner).getBackground());
        assertFalse(home.getSupportActionBar().isShowing());
    }

    @Test
    public void tappingRowOpensPlayerWithSongsAndPosition() {
        // Row 4 is tapped, so the started intent must carry position 4 and that row's song.
        shadowOf((ListView) home.findViewById(R.id.music_list)).performItemClick(4);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("position", -1));
        assertEquals("Natures Soul", ((Song) intent.getSerializableExtra("song_model")).getTitle());
        assertEquals(13, ((ArrayList<?>) intent.getSerializableExtra("songs")).size());
        assertTrue(home.isFinishing());
    }

    @Test
    public void moreAppsRateAndShareBuildStoreIntents() {
        // Each click starts one activity, and getNextStartedActivity takes them in the order they
        // were started.
        home.findViewById(R.id.moreApps_Btn).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio",
                shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.rateApps_Btn).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.valremex.naturesoundshdv", rate.getDataString());
        home.findViewById(R.id.shareImageView).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send To", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The shared text is the same store link that the rate button opens.
        assertEquals(rate.getDataString(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutWaitsForReadyAdToClose() {
        home.findViewById(R.id.aboutImageView_home).performClick();
        // With a loaded ad, the click only shows the ad. InfoActivity starts once the close
        // callback runs, which happens when the main looper is idled.
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // After the close, the ad reports loaded again, so HomeScreen is expected to load the next
        // ad once the shown one closes.
        assertTrue(home.interstitialAd.isLoaded());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aboutWithoutReadyAdOpensInfoAtOnce() {
        // A new InterstitialAd has never had loadAd called, so isLoaded is false and the click
        // must open InfoActivity without waiting.
        home.interstitialAd = new InterstitialAd(home);
        home.findViewById(R.id.aboutImageView_home).performClick();
        assertEquals(InfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
