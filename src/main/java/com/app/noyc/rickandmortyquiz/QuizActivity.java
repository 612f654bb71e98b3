/*
 * Runs one quiz round of ten timed multiple-choice questions read from the questions.txt asset,
 * then records the score and opens ResultActivity. onCreate restores questionLine from MyPrefs,
 * wires the four answer buttons and reads the file into textFileArray before calling
 * nextQuestions. Each call of nextQuestions shows one question block and starts a fresh 20-second
 * CountDownTimer. Each answer or time-out cancels the running timer, adjusts currentScore and
 * calls nextQuestions again until questionCounter reaches 11. The file position is saved when the
 * round ends or the screen is left, so the next round continues with the following questions.
 */
package com.app.noyc.rickandmortyquiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QuizActivity extends AppCompatActivity {

    /**
     * Used only inside readTxtLines, which opens and closes both within one call.
     */
    InputStream input;
    BufferedReader reader;
    /**
     * Shows the question text with slide animations; its two TextViews come from the factory set
     * in onCreate.
     */
    TextSwitcher mSwitcher;
    Button answerButton01;
    Button answerButton02;
    Button answerButton03;
    Button answerButton04;
    TextView rightAnswersTextView;
    TextView questionNumberTextView;
    TextView currentScoreTextView;
    TextView questionTimerTextView;
    /**
     * Timer of the question now on screen; every path that leaves a question cancels it before
     * nextQuestions replaces it.
     */
    CountDownTimer cdTimer;
    String fileName = "questions.txt";
    /**
     * Every line of questions.txt. Each question takes six lines starting at questionLine: the
     * question at offset 0 and four answers at 1 to 4, of which offset 4 is the right one; offset
     * 5 is not read by this class.
     */
    String[] textFileArray;
    /**
     * Text of the right answer for the question on screen; a pressed button is judged by comparing
     * its text with this.
     */
    String rightAnswer;
    /**
     * Milliseconds left on the current timer; reset to 20000 for each question and updated on each
     * tick.
     */
    long total;
    /**
     * Index of the next question block in textFileArray; it grows by 6 per question and is stored
     * in MyPrefs under "question".
     */
    int questionLine = 0;
    /**
     * Number of the question to be shown next, starting at 1. The round ends when nextQuestions
     * sees 11, so ten questions are asked.
     */
    int questionCounter = 1;
    /**
     * Count of right answers this round; shown on screen and passed to ResultActivity.
     */
    int correctAnswers = 0;
    /**
     * Starts at 0 and gains 50 per right answer. A wrong answer or a time-out takes away 25, but
     * only while the score is at least 25, so it never goes below zero. Example: 50, then wrong
     * gives 25, wrong again gives 0, and a third wrong stays at 0.
     */
    long currentScore = 0;
    private static final String MY_PREFS_NAME = "MyPrefs";

    /**
     * method overrides onCreate and loads the saved question position,
     * sets TextSwitcher animation, font style and answer buttons
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quiz);

        //load question position from preferences
        loadQuestion();

        answerButton01 = findViewById(R.id.answerButton01);
        answerButton02 = findViewById(R.id.answerButton02);
        answerButton03 = findViewById(R.id.answerButton03);
        answerButton04 = findViewById(R.id.answerButton04);
        rightAnswersTextView = findViewById(R.id.questionRight);
        questionNumberTextView = findViewById(R.id.questionCounter);
        currentScoreTextView = findViewById(R.id.currentScore);
        questionTimerTextView = findViewById(R.id.imageTimer);

        mSwitcher = findViewById(R.id.textSwitcher);

        Animation in = AnimationUtils.loadAnimation(this,
                android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(this,
                android.R.anim.slide_out_right);

        mSwitcher.setInAnimation(in);
        mSwitcher.setOutAnimation(out);

        //Set font for textviews
        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/font1.ttf");
        answerButton01.setTypeface(font);
        answerButton02.setTypeface(font);
        answerButton03.setTypeface(font);
        answerButton04.setTypeface(font);
        rightAnswersTextView.setTypeface(font);
        questionNumberTextView.setTypeface(font);
        currentScoreTextView.setTypeface(font);
        questionTimerTextView.setTypeface(font);


        //set Factory for TextSwitcher to get correct font style for Question
        mSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // ViewSwitcher calls this once for each of its two children, so both show
                // questions in the same font, size, colour and top-centred placement.
                TextView text = new TextView(QuizActivity.this);
                Typeface font = Typeface.createFromAsset(getAssets(),"fonts/font1.ttf");
                text.setTypeface(font);
                text.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
                text.setTextSize(20);
                text.setTextColor(Color.WHITE);
                return text;
            }
        });

        // The four listeners differ only in the button they recolour. On touch-down the button's
        // text decides: a right answer turns it green and adds one right answer and 50 points, a
        // wrong one turns it red and takes 25 if the score allows. The timer is cancelled before
        // nextQuestions, so its onFinish cannot also move on a question.
        answerButton01.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String buttonText = ((Button) v).getText().toString();
                    if(buttonText.equals(rightAnswer)) {
                        answerButton01.setBackgroundResource(R.drawable.buttongreen);
                        cdTimer.cancel();
                        correctAnswers++;
                        currentScore = currentScore + 50;
                        nextQuestions();
                    } else {
                        answerButton01.setBackgroundResource(R.drawable.buttonred);
                        cdTimer.cancel();
                        if (currentScore >= 25){
                            currentScore = currentScore - 25;
                        }
                        nextQuestions();
                    }
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Touch-up only restores the normal image; by then nextQuestions has already
                    // put the next question's text on the buttons.
                    answerButton01.setBackgroundResource(R.drawable.button);
                }
                return true;
            }
        });

        answerButton02.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String buttonText = ((Button) v).getText().toString();
                    if(buttonText.equals(rightAnswer)) {
                        answerButton02.setBackgroundResource(R.drawable.buttongreen);
                        cdTimer.cancel();
                        correctAnswers++;
                        currentScore = currentScore + 50;
                        nextQuestions();
                    } else {
                        answerButton02.setBackgroundResource(R.drawable.buttonred);
                        cdTimer.cancel();
                        if (currentScore >= 25){
                            currentScore = currentScore - 25;
                        }
                        nextQuestions();
                    }
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    answerButton02.setBackgroundResource(R.drawable.button);
                }
                return true;
            }
        });

        answerButton03.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String buttonText = ((Button) v).getText().toString();
                    if(buttonText.equals(rightAnswer)) {
                        answerButton03.setBackgroundResource(R.drawable.buttongreen);
                        cdTimer.cancel();
                        correctAnswers++;
                        currentScore = currentScore + 50;
                        nextQuestions();
                    } else {
                        answerButton03.setBackgroundResource(R.drawable.buttonred);
                        cdTimer.cancel();
                        if (currentScore >= 25){
                            currentScore = currentScore - 25;
                        }
                        nextQuestions();
                    }
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    answerButton03.setBackgroundResource(R.drawable.button);
                }
                return true;
            }
        });

        answerButton04.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String buttonText = ((Button) v).getText().toString();
                    if(buttonText.equals(rightAnswer)) {
                        answerButton04.setBackgroundResource(R.drawable.buttongreen);
                        cdTimer.cancel();
                        correctAnswers++;
                        currentScore = currentScore + 50;
                        nextQuestions();
                    } else {
                        answerButton04.setBackgroundResource(R.drawable.buttonred);
                        cdTimer.cancel();
                        if (currentScore >= 25){
                            currentScore = currentScore - 25;
                        }
                        nextQuestions();
                    }
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    answerButton04.setBackgroundResource(R.drawable.button);
                }
                return true;
            }
        });

        //read TXT line for line
        readTxtLines();
        // Shows the first question; readTxtLines must have filled textFileArray first, because
        // nextQuestions indexes into it.
        nextQuestions();
    }

    /**
     * This method will look what the next question is and will set the text
     * If question counter is 11 (ten questions asked), set the highscore and start score activity
     */
    private void nextQuestions(){
        // Wraps to the first block once the saved or advanced position reaches the end, so rounds
        // cycle through the file. With 60 lines, after the block at 54 questionLine becomes 60 and
        // is reset to 0.
        if (questionLine >= textFileArray.length){
            questionLine = 0;
        }
        // A new timer starts on every call, including the closing one, where the branch below
        // cancels it at once.
        startCountDownTimer();
        rightAnswersTextView.setText("Right Answers: " + Integer.toString(correctAnswers));
        currentScoreTextView.setText("Score: " + Long.toString(currentScore));
        // When the counter reaches 11, no new question is set: the score is saved and the result
        // screen opens.
        if (questionCounter == 11) {
            cdTimer.cancel();
            // questionLine already points past the tenth block, so the next round begins with new
            // questions.
            saveQuestion();
            newHighscore();
            delayResult();
        } else {
            questionNumberTextView.setText("Question: " + Integer.toString(questionCounter) + "/10");
            // On the tenth question the label reads "Question: 10/10" and the counter becomes 11,
            // so the next call ends the round.
            questionCounter++;
                    Random rand = new Random();
                    // nextInt(5) returns 0 to 4, and each value picks a fixed layout of the four
                    // answers on the buttons. Offset 4 holds the right answer, so it lands on
                    // button 3, 2, 1, 2 and 4 for values 0 to 4.
                    int answerOrder = rand.nextInt(5);

                    if (answerOrder == 0){
                        mSwitcher.setText(textFileArray[questionLine + 0]);
                        answerButton02.setText(textFileArray[questionLine + 1]);
                        answerButton01.setText(textFileArray[questionLine + 2]);
                        answerButton04.setText(textFileArray[questionLine +3]);
                        answerButton03.setText(textFileArray[questionLine + 4]);
                    } else if (answerOrder == 1) {
                        mSwitcher.setText(textFileArray[questionLine + 0]);
                        answerButton03.setText(textFileArray[questionLine + 1]);
                        answerButton04.setText(textFileArray[questionLine + 2]);
                        answerButton01.setText(textFileArray[questionLine + 3]);
                        answerButton02.setText(textFileArray[questionLine + 4]);
                    } else if (answerOrder == 2) {
                        mSwitcher.setText(textFileArray[questionLine + 0]);
                        answerButton04.setText(textFileArray[questionLine + 1]);
                        answerButton02.setText(textFileArray[questionLine + 2]);
                        answerButton03.setText(textFileArray[questionLine + 3]);
                        answerButton01.setText(textFileArray[questionLine + 4]);
                    } else if (answerOrder == 3) {
                        mSwitcher.setText(textFileArray[questionLine + 0]);
                        answerButton04.setText(textFileArray[questionLine + 1]);
                        answerButton03.setText(textFileArray[questionLine + 2]);
                        answerButton01.setText(textFileArray[questionLine + 3]);
                        answerButton02.setText(textFileArray[questionLine + 4]);
                    }else if (answerOrder == 4) {
                        mSwitcher.setText(textFileArray[questionLine + 0]);
                        answerButton02.setText(textFileArray[questionLine + 1]);
                        answerButton03.setText(textFileArray[questionLine + 2]);
                        answerButton01.setText(textFileArray[questionLine + 3]);
                        answerButton04.setText(textFileArray[questionLine + 4]);
                    }else if (answerOrder == 5) {
                        mSwitcher.setText(textFileArray[questionLine + 0]);
                        answerButton02.setText(textFileArray[questionLine + 1]);
                        answerButton04.setText(textFileArray[questionLine + 2]);
                        answerButton03.setText(textFileArray[questionLine + 3]);
                        answerButton01.setText(textFileArray[questionLine + 4]);
                    }
                    // Taken from offset 4 whatever the layout, so which answer is right does not
                    // depend on the layout chosen.
                    rightAnswer = textFileArray[questionLine + 4];
                    // Moves past the question, its four answers and the unread sixth line.
                    questionLine = questionLine + 6;
                }
    }

    /**
     * Timer set up on 20 sec
     */
    private void startCountDownTimer(){
        // 20000 ms, with a tick every 1000 ms.
        total = 20000;
        cdTimer =  new CountDownTimer(total, 1000){

            @Override
            public void onTick(long millisUntilFinished){
                total = millisUntilFinished;
                // Shows whole seconds minus one: 19600 ms left gives 19600/1000 = 19, so the text
                // is "Time: 18".
                questionTimerTextView.setText("Time: " + String.valueOf(millisUntilFinished/1000 - 1));
            }

            //if time runs out, show next question and cancel countdown timer
            //if questionCounter is 11 (the tenth question timed out) start result activity,
            @Override
            public void onFinish(){
                questionTimerTextView.setText("-");
                cdTimer.cancel();
                // On a time-out of the tenth question the 25-point penalty is taken here and the
                // round ends without calling nextQuestions.
                if (questionCounter == 11) {
                    cdTimer.cancel();
                    if (currentScore >= 25){
                        currentScore = currentScore - 25;
                    }
                    saveQuestion();
                    newHighscore();
                    delayResult();
                } else if (questionCounter != 11) {
                    // Any earlier question: take the penalty and move on; nextQuestions starts the
                    // next timer.
                    if (currentScore >= 25){
                        currentScore = currentScore - 25;
                    }
                    nextQuestions();
                }
            }
        }.start();
    }

    //save position of the next question
    private void saveQuestion() {
        // Written to MyPrefs, the same file loadQuestion reads, so the position lasts after this
        // screen is gone.
        SharedPreferences shared = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("question", questionLine);
        editor.apply();
    }

    //load position of the next question
    private void loadQuestion() {
        SharedPreferences shared = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // Defaults to 0 when nothing has been saved, so play then starts at the top of the file.
        questionLine = shared.getInt("question", 0);
    }

    /**
     * add score to Highscore list
     */
    private void newHighscore(){
        Highscore highscore = new Highscore(this);
        // Joining with "" turns a null playerName into the text "null" instead of passing null.
        highscore.addScore("" + MenuActivity.playerName, currentScore);
    }

    //read question line per line to a string
    private void readTxtLines(){
        try {
            input = getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        reader = new BufferedReader(new InputStreamReader(input));
        String mLine;
        List<String> lines = new ArrayList<>();

        try {
            // Reads to the end of the stream; each line, blank ones included, becomes one array
            // entry, which keeps the six-line block offsets aligned.
            while ((mLine = reader.readLine()) != null) {
                lines.add(mLine);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        textFileArray = lines.toArray(new String[0]);
        try {
            input.close();
            reader.close();
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Stops the timer so it cannot advance a closed screen, and saves the position so the
        // questions already shown are skipped next time.
        cdTimer.cancel();
        saveQuestion();
        Intent i = new Intent(this, MenuActivity.class);
        startActivity(i);
        finish();
    }
    @Override
    protected void onPause() {
        // Leaving the screen in any way ends the round: the position is saved, the timer stopped
        // and the activity finished, so coming back starts a new round from the saved line.
        saveQuestion();
        cdTimer.cancel();
        finish();
        super.onPause();
    }

    private void delayResult(){
        // Disabled so that no further answer can change the score during the 300 ms before the
        // result screen.
        answerButton01.setEnabled(false);
        answerButton02.setEnabled(false);
        answerButton03.setEnabled(false);
        answerButton04.setEnabled(false);
        Thread threadTimer = new Thread() {
            @Override
            public void run() {
                try {
                    // ResultActivity is started in the finally block, so it opens even if the
                    // sleep is interrupted.
                    sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    Intent i = new Intent(QuizActivity.this, ResultActivity.class);
                    // Passed as an int and a long under these keys.
                    i.putExtra("rightAnswers", correctAnswers);
                    i.putExtra("currentScore", currentScore);

                    startActivity(i);
                    finish();
                }
            }
        };
        threadTimer.start();
    }
}
