/*
 * Shows the splash layout, starts a fade on the image and a slide-up on the text, then waits on a
 * background thread for a counter to climb before opening HomeScreen and closing itself. The
 * worker thread only posts increments through a main-thread Handler and sleeps. The counter is
 * written on the main thread and read by the worker.
 */
package com.valremex.naturesoundshdv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valremex.naturesoundshdv.R;

public class Splash extends AppCompatActivity {

    ImageView splashImage;
    Animation fadeAnimation, slideAnimation;
    TextView splashText;
    Handler handler;
    int progress;


    public void setupAnimations() {
        splashImage = findViewById(R.id.image_splash);
        splashText = findViewById(R.id.splash_txv);
        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        splashImage.startAnimation(fadeAnimation);
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        splashText.startAnimation(slideAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)


    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setupAnimations();

        // Created in onCreate, so it is bound to the main thread's looper and the posted
        // increments run there.
        handler = new Handler();

        new Thread(new Runnable() {

            @Override
            public void run() {
                // Each pass posts +10 and sleeps 150 ms, so reaching 150 takes about fifteen
                // passes, roughly 2.25 s.
                while (progress < 150) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progress = progress + 10;
                        }
                    });

                    try {
                        Thread.sleep(150);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent(Splash.this, HomeScreen.class);
                startActivity(intent);
                finish();
            }
        }).start();

    }
}
