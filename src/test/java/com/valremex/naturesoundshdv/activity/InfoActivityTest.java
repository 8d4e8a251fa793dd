/*
 * Robolectric tests of InfoActivity's content and its back navigation. With a position extra, back
 * returns to PlayerActivity carrying the same list and position. It waits for a ready interstitial
 * to close, or goes at once if none is ready. Without a position, back opens HomeScreen.
 */
package com.valremex.naturesoundshdv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.valremex.naturesoundshdv.R;
import com.valremex.naturesoundshdv.model.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    /**
     * JUnit makes a new test instance per method, so each test starts with an empty list that
     * openFromPlayer fills.
     */
    ArrayList<Song> songs = new ArrayList<Song>();

    InfoActivity openFromPlayer() {
        // Two songs make position 1 a valid index, and a non-zero position shows the value is
        // really passed through.
        songs.add(new Song());
        songs.add(new Song());
        Intent intent = new Intent().putExtra("position", 1).putExtra("songs", songs);
        return Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
    }

    void assertBackToPlayer(InfoActivity info) {
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(songs, intent.getSerializableExtra("songs"));
        assertTrue(info.isFinishing());
    }

    @Test
    public void showsTextClickablePolicyLinkAndBanner() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertTrue(info.infoText.getText().length() > 0);
        TextView policy = info.findViewById(R.id.policy_text);
        assertTrue(policy.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) policy.getText();
        // The policy text must hold exactly one link span.
        assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
        assertNotNull(info.findViewById(R.id.adView3).getBackground());
    }

    @Test
    public void backWithPositionReturnsToPlayerThroughReadyAd() {
        InfoActivity info = openFromPlayer();
        info.onBackPressed();
        // Back only shows the ad. Nothing starts until idling the main looper runs the close
        // callback.
        assertNull(shadowOf(info).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertBackToPlayer(info);
        // Like HomeScreen, InfoActivity is expected to load a fresh ad after the shown one closes.
        assertTrue(info.interstitialAd.isLoaded());
    }

    @Test
    public void backWithPositionAndNoReadyAdReturnsToPlayerAtOnce() {
        InfoActivity info = openFromPlayer();
        info.interstitialAd = new InterstitialAd(info);
        info.onBackPressed();
        assertBackToPlayer(info);
    }

    @Test
    public void backWithoutPositionOpensHomeScreen() {
        // Built with no extras, so no position is present.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        info.onBackPressed();
        assertEquals(HomeScreen.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }
}
