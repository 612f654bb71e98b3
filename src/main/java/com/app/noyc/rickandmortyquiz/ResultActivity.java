/*
 * Shows the result of a finished quiz round. It reads the right-answer count and the score from
 * the launching intent and shows them in a full-screen layout with a custom font and a banner ad.
 * Each of the three exit buttons acts on the touch-down itself rather than on a click: it swaps to
 * its pressed background, starts the next screen and finishes this one. Back press likewise goes
 * to the menu instead of returning to the quiz.
 */
package com.app.noyc.rickandmortyquiz;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ResultActivity extends AppCompatActivity {
    long score;
    int rightAnswers;
    TextView scoreTextView;
    TextView rightAnswersTextView;
    Button buttonMenu;
    Button buttonHighscore;
    Button buttonAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView; requesting it afterwards
        // makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_result);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        scoreTextView = findViewById(R.id.textScore);
        rightAnswersTextView=findViewById(R.id.textRightAnswers);
        buttonHighscore=findViewById(R.id.buttonHighscores);
        buttonMenu=findViewById(R.id.buttonBackToMenu);
        buttonAgain=findViewById(R.id.buttonAgain);
        // Both extras fall back to 0 when absent, so a launch without them shows "Right Answers:
        // 0" and "Your Score: 0". The keys must match the ones the sender used.
        rightAnswers = getIntent().getIntExtra("rightAnswers",0);
        // The score must have been put as a long; a Bundle lookup of a different type under this
        // key returns the default 0.
        score=getIntent().getLongExtra("currentScore",0);
        final String rightAnswersString = "Right Answers: "+rightAnswers;
        final String scoreString = "Your Score: "+score;
        scoreTextView.setText(scoreString);
        rightAnswersTextView.setText(rightAnswersString);

        //Set Typeface for buttons and textview
        Typeface font1 = Typeface.createFromAsset(this.getAssets(), "fonts/font1.ttf");
        this.scoreTextView.setTypeface(font1);
        this.rightAnswersTextView.setTypeface(font1);
        this.buttonHighscore.setTypeface(font1);
        this.buttonMenu.setTypeface(font1);
        this.buttonAgain.setTypeface(font1);

        buttonMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Navigation happens on ACTION_DOWN, so a touch that slides off the button still
                // leaves the screen. Returning true consumes the whole gesture, so the later
                // ACTION_UP reaches this listener and the view's own click handling never runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    buttonMenu.setBackgroundResource(R.drawable.buttonbackpressed);
                    Intent i = new Intent(ResultActivity.this, MenuActivity.class);
                    startActivity(i);
                    finish();

                } else  if (event.getAction() == MotionEvent.ACTION_UP) {
                    // This only restores the idle background; by now the activity has already been
                    // asked to finish.
                    buttonMenu.setBackgroundResource(R.drawable.buttonback);
                }
                return true;
            }
        });
        buttonHighscore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    buttonHighscore.setBackgroundResource(R.drawable.buttonpressed);
                    Intent i = new Intent(ResultActivity.this, HighscoreActivity.class);
                    startActivity(i);
                    finish();
                } else  if (event.getAction() == MotionEvent.ACTION_UP) {
                    buttonHighscore.setBackgroundResource(R.drawable.button);
                }
                return true;
            }
        });
        buttonAgain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    buttonAgain.setBackgroundResource(R.drawable.buttonagainpressed);
                    Intent i = new Intent(ResultActivity.this, QuizActivity.class);
                    startActivity(i);
                    finish();
                } else  if (event.getAction() == MotionEvent.ACTION_UP) {
                    buttonAgain.setBackgroundResource(R.drawable.buttonagain);
                }
                return true;
            }
        });
    }
    /**
     * super is not called, so the default back behaviour of returning to the previous screen is
     * replaced by a jump to the menu.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(ResultActivity.this, MenuActivity.class);
        startActivity(i);
        finish();
    }
}
