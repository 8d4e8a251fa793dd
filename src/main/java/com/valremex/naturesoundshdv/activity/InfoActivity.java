/*
 * Shows the info text, a policy text with tappable links, a banner and an interstitial. Where the
 * user goes on leaving depends on whether the starting Intent carries a "position" extra. With
 * one, back returns to PlayerActivity with the same position and song list, after the interstitial
 * if it is ready. Without one, back leads to HomeScreen. The ad's close listener completes the
 * same trip to PlayerActivity, so both paths end alike.
 */
package com.valremex.naturesoundshdv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valremex.naturesoundshdv.R;
import com.valremex.naturesoundshdv.model.Song;

import java.util.ArrayList;

public class InfoActivity extends AppCompatActivity {

    TextView infoText;
    ArrayList<Song> songs;
    int position;
    /**
     * Held by this screen alone, so the finished screen isn't kept. onCreate must assign it
     * before loadAd() or onBackPressed uses it.
     */
    InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        Intent i;
        // The "position" extra selects where back goes. HomeScreen opens this screen without
        // extras, so that case takes the else branch.
        if (getIntent().hasExtra("position")) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                position = getIntent().getIntExtra("position", 0);
                i= new Intent(InfoActivity.this, PlayerActivity.class);
                // The list comes back as the Serializable stored under "songs" and is cast to
                // ArrayList<Song>. Only the list and the index are forwarded, not a single Song.
                songs = (ArrayList<Song>) getIntent().getExtras().getSerializable("songs");
                i.putExtra("position", position);
                i.putExtra("songs", songs);
                startActivity(i);
                finish();
            }
        }
        else {
            i= new Intent(InfoActivity.this, HomeScreen.class);
            startActivity(i);
            finish();
        }
    }


    // interstitial
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Uses the ad that this screen's onCreate created.
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);
        infoText = findViewById(R.id.info_text);

        TextView policyText = findViewById(R.id.policy_text);
        // LinkMovementMethod makes links inside the policy text respond to taps.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());

        AdView banner = findViewById(R.id.adView3);
        AdRequest request = new AdRequest.Builder()
                .build();
        banner.loadAd(request);

        // interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adunit_interstitial_id));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // onBackPressed shows the ad only when "position" exists, so this check matches
                // that case and rebuilds the same Intent as the no-ad path.
                if (getIntent().hasExtra("position")) {
                    position = getIntent().getIntExtra("position", 0);
                    Bundle b = getIntent().getExtras();
                    songs = (ArrayList<Song>) b.getSerializable("songs");

                    Intent i= new Intent(InfoActivity.this, PlayerActivity.class);
                    i.putExtra("position", position);
                    i.putExtra("songs", songs);
                    startActivity(i);
                    loadAd();
                    finish();

                }
            }
        });

        // Loading starts in onCreate so that an ad may be ready by the time back is pressed.
        loadAd();
        // interstitial Ends


    }

}
