/*
 * Builds the home screen. It hides the action bar, starts AdMob with a banner and one
 * interstitial, wires the store, share and about buttons, and fills a list of Song rows from
 * parallel resource arrays. The nested SongAdapter draws each row and reads each track's length
 * through a short-lived MediaPlayer. Tapping a row hands the chosen Song, the whole list and its
 * index to PlayerActivity. The about button goes to InfoActivity, sometimes after the
 * interstitial. Both paths finish this screen, so it is rebuilt when the user comes back.
 */
package com.valremex.naturesoundshdv.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.valremex.naturesoundshdv.R;
import com.valremex.naturesoundshdv.helper.CustomTextViewBold;
import com.valremex.naturesoundshdv.helper.CustomTextViewLight;
import com.valremex.naturesoundshdv.helper.TimeFormatter;
import com.valremex.naturesoundshdv.model.Song;

import java.util.ArrayList;

public class HomeScreen extends AppCompatActivity  {

    Context context;
    ListView musicList;
    ArrayList<Song> songs;
    LinearLayout moreAppsButton;
    LinearLayout rateAppsButton;
    ImageView shareImage;
    ImageView aboutImage;
    /**
     * Created and first loaded in onCreate. The about button's close listener reloads it after
     * each showing, so one instance serves repeated clicks.
     */
    InterstitialAd interstitialAd;


    // interstitial
    public static void loadAd(InterstitialAd ad) {
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        getSupportActionBar().hide();

        // admob
        MobileAds.initialize(this, getString(R.string.admob_id));

        AdView banner = findViewById(R.id.adBanner);
        AdRequest request = new AdRequest.Builder().build();
        banner.loadAd(request);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adunit_interstitial_id));

        loadAd(interstitialAd);

        // admob ends


        moreAppsButton = findViewById(R.id.moreApps_Btn);
        moreAppsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String devId = "ExampleStudio";
                // Opens the developer page through ACTION_VIEW on a Play Store web URL, and the
                // system picks the app that handles the link.
                Intent intent = new Intent (Intent.ACTION_VIEW , Uri.parse("https://play.google.com/store/apps/developer?id="+devId));
                startActivity(intent);
            }
        });
        rateAppsButton = findViewById(R.id.rateApps_Btn);
        rateAppsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Built from the running package name, so the rating link matches the installed
                // app id. The share link below spells the id out instead.
                String url = "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
                Intent intent = new Intent (Intent.ACTION_VIEW , Uri.parse(url));
                startActivity(intent);


            }
        });


        //for All songs Loading
        int rawId[] = {R.raw.sounds_of_nature, R.raw.nature_healing_music,R.raw.singing_bowls_birds_chirping_sleep_music,R.raw.nature,
                R.raw.natures_soul, R.raw.lost_nature, R.raw.nature_water,R.raw.pond_rain,R.raw.sound_of_the_sea_hd,R.raw.ocean_waves,R.raw.ocean_wave,
                R.raw.bird_nature, R.raw.sounds_of_nature};
        String title[] = {"Sounds of Nature" ,"Nature Healing music" ,"Singing bowls birds chirping sleep music" , "Nature", "Natures Soul", "Lost Nature",
                "Nature water", "pond rain", "Sound of the sea HD", "Ocean Waves", "Ocean Wave", "Bird Nature", "sounds_of_nature", "","More Ringtones" };

        int icons[] = {R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4, R.drawable.img5, R.drawable.img6,
                R.drawable.img7, R.drawable.img8, R.drawable.img9, R.drawable.img10, R.drawable.img11, R.drawable.img12, R.drawable.img13, R.drawable.icon2};
        String path[] = {"sounds_of_nature" ,"nature_healing_music" ,"singing_bowls_birds_chirping_sleep_music" , "nature", "natures_soul", "lost_nature",
                "nature_water", "pond_rain", "sound_of_the_sea_hd", "ocean_waves", "ocean_wave", "bird_nature", "sounds_of_nature" };


        shareImage = findViewById(R.id.shareImageView);
        shareImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                String url = "https://play.google.com/store/apps/details?id=com.valremex.naturesoundshdv";
                intent.putExtra(Intent.EXTRA_TEXT, url);
                intent.setType("text/plain");
                // createChooser asks the user to pick a target each time, with "Send To" as its
                // title. The text/plain type limits targets to apps that accept plain text.
                startActivity(Intent.createChooser(intent, "Send To"));
            }
        });

        aboutImage = findViewById(R.id.aboutImageView_home);
        aboutImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If the interstitial has finished loading, it is shown and navigation waits for
                // onAdClosed below. Otherwise InfoActivity opens at once with no extras, so its
                // back button leads to HomeScreen.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent i = new Intent(HomeScreen.this, InfoActivity.class);
                    startActivity(i);
                    finish();
                }

                // Set on every click, replacing the previous listener. When the ad closes it opens
                // InfoActivity, requests the next ad, then finishes this screen.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent i = new Intent(HomeScreen.this, InfoActivity.class);
                        startActivity(i);
                        loadAd(interstitialAd);
                        finish();
                    }
                });
            }

        });


        // Passed to SongAdapter as its context. The adapter does its inflation and resource
        // lookups through the activity passed alongside it.
        context = getBaseContext();
        musicList = findViewById(R.id.music_list);
        songs = new ArrayList<Song>();

        // All four arrays are read with the same index i, so entry i of each describes one track.
        // The count comes from rawId, so title, icons and path each need at least rawId.length
        // (13) entries, or this loop throws ArrayIndexOutOfBoundsException.
        for(int i=0; i<rawId.length; i++){
            Song song = new Song();
            song.setImageId(icons[i]);
            song.setTitle(title[i]);
            song.setRawId(rawId[i]);
            song.setPath(path[i]);
            songs.add(song);
        }

        SongAdapter adapter = new SongAdapter(context, songs,  HomeScreen.this);
        musicList.setAdapter(adapter);

        musicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HomeScreen.this, PlayerActivity.class);
                // Song is Serializable, so one Song and the ArrayList of them can travel as
                // extras. For example, tapping the third row sends position 2 with the full list.
                intent.putExtra("song_model", songs.get(position));//send current song model
                intent.putExtra("songs", songs);//send all songs
                intent.putExtra("position",position);//send tapped position
                startActivity(intent);
                // finish removes this screen from the back stack, so it must be started again to
                // be seen, as InfoActivity's back handler does.
                finish();
            }
        });

    }


    /**
     * Adapter over the songs list. getCount is its size, and rows are addressed by their position
     * in it.
     */
    class SongAdapter extends BaseAdapter {
        Context context;
        ArrayList<Song> songs;
        Activity activity;
        MediaPlayer player;

        public SongAdapter(Context context, ArrayList<Song> songs, Activity activity) {
            super();
            this.songs = songs;
            this.activity = activity;
            this.context = context;

        }

        @Override
        public int getCount() {
            return songs.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the Song. Code needing the Song reads
            // songs.get(position), as the item click listener does.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
            TimeFormatter tf = new TimeFormatter();
            // Each call inflates a fresh row and creates a MediaPlayer for that row's raw
            // resource, so the track is opened every time the row is drawn.
            View v = inflater.inflate(R.layout.list_item, null);
            CircularImageView imageView = v.findViewById(R.id.song_image);
            CustomTextViewBold title = v.findViewById(R.id.music_title);
            CustomTextViewLight duration = v.findViewById(R.id.music_duration);
            player = MediaPlayer.create(activity, songs.get(position).getRawId());
            title.setText(songs.get(position).getTitle());
            // getDuration reports milliseconds, which TimeFormatter turns into the displayed text.
            duration.setText(tf.formatTime(player.getDuration()));
            // the player is only needed to read the duration
            player.release();
            imageView.setImageDrawable(activity.getResources().getDrawable(songs.get(position).getImageId()));
            return v;
        }
    }
}
