/*
 * Start menu that takes the player's name, keeps it in preferences private to this activity, and
 * opens either the quiz or the high-score screen. onCreate loads the stored name into the static
 * playerName and shows it in the text field. Pressing start strips listed punctuation and spaces
 * from the entry, saves it, and opens QuizActivity 200 ms later; QuizActivity reads playerName
 * when it stores the final score. Both buttons act on touch-down, and the screens they open finish
 * the menu, which those screens start again on back.
 */
package com.app.noyc.rickandmortyquiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MenuActivity extends AppCompatActivity {

    Button startButton;
    Button highscoreButton;
    TextView enterName;
    EditText editName;
    /**
     * Static so QuizActivity can read it when adding the score; it outlives this activity instance
     * and is also the fallback value in loadName.
     */
    public static String playerName;

    /**
     *overrides onCreate method, set XML activity and designs, AdMob banner
     * and set font for text view and buttons
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        startButton = findViewById(R.id.buttonStart);
        highscoreButton = findViewById(R.id.buttonHighscore);
        enterName = findViewById(R.id.textViewEnterName);
        editName = findViewById(R.id.editTextName);

        //load saved player name into variable
        loadName();
        // Shows the saved name, so a returning player can press start without typing it again.
        editName.setText(playerName);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        startButton.setTypeface(font);
        highscoreButton.setTypeface(font);
        enterName.setTypeface(font);
        editName.setTypeface(font);

        //onTouch button, start QuizActivity (QuizActivity)
        startButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch-down both paints the pressed image and acts; touch-up only restores the
                // image. Returning true consumes every event, so no click handling runs on this
                // button.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startButton.setBackgroundResource(R.drawable.buttonpressed);
                    // The check is on the raw text, before startQuiz strips any characters.
                    if(editName.getText().toString().equals("")) {
                        toastNoName();
                    } else {
                        startQuiz();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    startButton.setBackgroundResource(R.drawable.button);

                }
                return true;
            }
        });

        //start HighscoreActivity
        highscoreButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    highscoreButton.setBackgroundResource(R.drawable.buttonpressed);
                    // The menu finishes here; HighscoreActivity starts it again when back is
                    // pressed.
                    Intent i = new Intent(MenuActivity.this, HighscoreActivity.class);
                    startActivity(i);
                    finish();
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                        highscoreButton.setBackgroundResource(R.drawable.button);
                    }
                return true;
                }
        });
    }

    //save name and start questions
     private void startQuiz(){
            Handler handler = new Handler();
            // Removes every character in the bracket class: apostrophe, space, newline, period,
            // comma, &, =, ?, %, $, both parentheses and !. For example "Rick, Sanchez!" becomes
            // "RickSanchez".
            playerName = editName.getText().toString().replaceAll("[' ' \n . , & = ? % $ ) ( ! ]","");
             // Stored and set before the delay, so playerName is already in place when
             // QuizActivity reads it at the end of the round.
             saveName();
            // The Handler is made on the main thread, so start runs there 200 ms later, after the
            // pressed button image has been drawn.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
            start();
                }
          }, 200);
        }

    //start activity
    private void start(){
        // Each press within the 200 ms posts its own start; once the first has finished the menu,
        // the later ones open no second quiz.
        if (isFinishing()) {
            return;
        }
        Intent i = new Intent(this, QuizActivity.class);
        startActivity(i);
        finish();
    }

    //save player name to preferences
    private void saveName() {
        // getPreferences is scoped to this activity, so this name key lives apart from the quiz's
        // MyPrefs file.
        SharedPreferences shared = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("playerName", playerName);
        editor.apply();
    }

    private void toastNoName() {
        Toast.makeText(this, "Please enter your name for the Highscore list", Toast.LENGTH_SHORT).show();
    }

    //load name from preferences
    private void loadName() {
        SharedPreferences shared = getPreferences(MODE_PRIVATE);
        // If nothing has been saved yet, playerName keeps its current value instead of being
        // reset.
        playerName = shared.getString("playerName", playerName);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the home screen instead of finishing the menu, so the menu stays in its
        // task.
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);
    }
}
