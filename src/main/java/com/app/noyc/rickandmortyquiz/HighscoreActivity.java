/*
 * Shows the top ten entries of the high-score list full-screen, with a banner ad. onCreate builds
 * one Highscore over this context and fills ten text views in the asset font, each with a rank, a
 * name and a score read by index 0 to 9. The back key returns to MenuActivity by starting it
 * again, because the menu finishes itself when it opens this screen.
 */
package com.app.noyc.rickandmortyquiz;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HighscoreActivity extends AppCompatActivity {

    /**
     * Rows of the ranking from top to bottom; textViewScore01 shows index 0 of the Highscore list
     * and textViewScore10 shows index 9.
     */
    private TextView textViewScore01;
    private TextView textViewScore02;
    private TextView textViewScore03;
    private TextView textViewScore04;
    private TextView textViewScore05;
    private TextView textViewScore06;
    private TextView textViewScore07;
    private TextView textViewScore08;
    private TextView textViewScore09;
    private TextView textViewScore10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be dropped before setContentView, because Android rejects window
        // features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_highscore);

        //AdMob Banner
        AdView mAdView = findViewById(R.id.adView);
        // loadAd returns at once and the banner fills in later, so the rows below are set without
        // waiting for the ad.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        // Only read here, for indices 0 to 9; nothing on this screen changes the list.
        Highscore highscore = new Highscore(this);


        textViewScore01 = findViewById(R.id.textview1);
        textViewScore02 = findViewById(R.id.textview2);
        textViewScore03 = findViewById(R.id.textview3);
        textViewScore04 = findViewById(R.id.textview4);
        textViewScore05 = findViewById(R.id.textview5);
        textViewScore06 = findViewById(R.id.textview6);
        textViewScore07 = findViewById(R.id.textview7);
        textViewScore08 = findViewById(R.id.textview8);
        textViewScore09 = findViewById(R.id.textview9);
        textViewScore10 = findViewById(R.id.textview10);

        //Set font for textviews
        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/font1.ttf");
        textViewScore01.setTypeface(font);
        textViewScore02.setTypeface(font);
        textViewScore03.setTypeface(font);
        textViewScore04.setTypeface(font);
        textViewScore05.setTypeface(font);
        textViewScore06.setTypeface(font);
        textViewScore07.setTypeface(font);
        textViewScore08.setTypeface(font);
        textViewScore09.setTypeface(font);
        textViewScore10.setTypeface(font);

        // Each row is rank, dot, name, two spaces, score: index 0 with name Rick and score 450
        // gives "1.Rick  450".
        textViewScore01.setText("1." + highscore.getName(0) + "  " + highscore.getScore(0));
        textViewScore02.setText("2." + highscore.getName(1) + "  " + highscore.getScore(1));
        textViewScore03.setText("3." + highscore.getName(2) + "  " + highscore.getScore(2));
        textViewScore04.setText("4." + highscore.getName(3) + "  " + highscore.getScore(3));
        textViewScore05.setText("5." + highscore.getName(4) + "  " + highscore.getScore(4));
        textViewScore06.setText("6." + highscore.getName(5) + "  " + highscore.getScore(5));
        textViewScore07.setText("7." + highscore.getName(6) + "  " + highscore.getScore(6));
        textViewScore08.setText("8." + highscore.getName(7) + "  " + highscore.getScore(7));
        textViewScore09.setText("9." + highscore.getName(8) + "  " + highscore.getScore(8));
        textViewScore10.setText("10." + highscore.getName(9) + "  " + highscore.getScore(9));
    }

    //back to menuActivity when backbutton is pressed
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // super.onBackPressed finishes this screen; the menu has to be started again because it
        // finished itself when it opened this one.
        Intent i = new Intent(this, MenuActivity.class);
        startActivity(i);
        finish();
    }
}
