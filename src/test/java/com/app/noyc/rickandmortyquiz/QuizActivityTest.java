/*
 * Plays quiz rounds against the questions.txt asset, read into lines before each test, where each
 * question is a six-line block whose first line is the question and whose line at offset 4 is the
 * right answer. startFromMenu enters through the menu, assertAsks checks the screen against a
 * block, and answer or timeOut make the move. The tests check scoring, the end of a round with its
 * result intent and highscore entry, and how the saved question position moves on and wraps.
 */
package com.app.noyc.rickandmortyquiz;

import static com.app.noyc.rickandmortyquiz.MenuActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    private static final int[] BUTTONS = {
            R.id.answerButton01, R.id.answerButton02, R.id.answerButton03, R.id.answerButton04};
    private List<String> lines;

    @Before
    public void readQuestions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("questions.txt")))) {
            lines = reader.lines().collect(Collectors.toList());
        }
    }

    /** Opens the quiz the way the menu does, after a name is entered and Start touched. */
    private QuizActivity startFromMenu(String name) throws Exception {
        MenuActivity menu = MenuActivityTest.launch();
        ((EditText) menu.findViewById(R.id.editTextName)).setText(name);
        touch(menu.findViewById(R.id.buttonStart));
        // 200 ms matches the menu's start delay, so the intent the menu started is there to build
        // the quiz from.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Checks that the question starting at line {@code first} is shown as number {@code number}. */
    private void assertAsks(QuizActivity quiz, int first, int number) {
        assertEquals("Question: " + number + "/10", text(quiz, R.id.questionCounter));
        HashSet<String> shown = new HashSet<>();
        for (int id : BUTTONS) {
            shown.add(text(quiz, id));
        }
        // Compared as sets, so the order the four buttons show the answer lines in does not
        // matter.
        assertEquals(new HashSet<>(lines.subList(first + 1, first + 5)), shown);
        TextSwitcher switcher = quiz.findViewById(R.id.textSwitcher);
        // The switcher holds two text views and either may be the one showing, so the question may
        // sit in either.
        assertTrue(lines.get(first).equals(((TextView) switcher.getChildAt(0)).getText().toString())
                || lines.get(first).equals(((TextView) switcher.getChildAt(1)).getText().toString()));
    }

    /** Touches the right answer (line +4) or a wrong one (line +1). */
    private void answer(QuizActivity quiz, int first, boolean right) {
        String wanted = lines.get(first + (right ? 4 : 1));
        for (int id : BUTTONS) {
            Button button = quiz.findViewById(id);
            if (button.getText().toString().equals(wanted)) {
                touch(button);
                return;
            }
        }
        throw new AssertionError("no button shows " + wanted);
    }

    private static void timeOut() {
        // Twenty seconds of main-looper time lets the question's timer run out as if no button
        // were touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    }

    /** delayResult starts the next screen from a plain thread after a real 300 ms sleep. */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Up to 100 polls 50 ms apart give the thread about 5 s of real time, since idling the
        // looper does not advance a plain thread's sleep.
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing was started");
    }

    @Test
    public void roundAsksTenQuestionsScoresAndRecordsHighscore() throws Exception {
        QuizActivity quiz = startFromMenu("Rick");
        // R = right, W = wrong, T = timeout
        String moves = "RWWWRRRRTR";
        // Right adds 50 and a wrong answer or timeout takes 25, never below 0: 50, 25, 0, 0 held
        // at zero, then 50, 100, 150, 200, 175 after the timeout, and 225.
        long[] scores = {50, 25, 0, 0, 50, 100, 150, 200, 175, 225};
        int rights = 0;
        for (int q = 0; q < 10; q++) {
            assertAsks(quiz, 6 * q, q + 1);
            char move = moves.charAt(q);
            if (move == 'T') {
                timeOut();
            } else {
                answer(quiz, 6 * q, move == 'R');
                rights += move == 'R' ? 1 : 0;
            }
            assertEquals("Right Answers: " + rights, text(quiz, R.id.questionRight));
            assertEquals("Score: " + scores[q], text(quiz, R.id.currentScore));
        }

        Intent result = awaitStarted(quiz);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Six R moves give 6; the score extra is a long, so it is compared as 225L.
        assertEquals(6, result.getIntExtra("rightAnswers", -1));
        assertEquals(225L, result.getExtras().get("currentScore"));
        // A new Highscore reads what the quiz saved; Rick's 225 must hold rank 1.
        Highscore highscore = new Highscore(quiz);
        assertEquals("Rick", highscore.getName(0));
        assertEquals(225, highscore.getScore(0));

        QuizActivity next = Robolectric.buildActivity(QuizActivity.class).setup().get();
        assertAsks(next, 60, 1);
        next.onBackPressed();
        assertEquals(MenuActivity.class.getName(),
                shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertAsks(Robolectric.buildActivity(QuizActivity.class).setup().get(), 66, 1);
    }

    @Test
    public void timeoutOfLastQuestionEndsRound() throws Exception {
        QuizActivity quiz = startFromMenu("Morty");
        for (int q = 0; q < 9; q++) {
            answer(quiz, 6 * q, true);
        }
        // Nine right answers give 450 points before the last question.
        assertAsks(quiz, 54, 10);
        timeOut();

        Intent result = awaitStarted(quiz);
        assertEquals(9, result.getIntExtra("rightAnswers", -1));
        // The timeout takes 25 from 450, giving 425, and still ends the round after question 10.
        assertEquals(425L, result.getExtras().get("currentScore"));
        assertEquals(425, new Highscore(quiz).getScore(0));
    }

    @Test
    public void positionWrapsAtEndOfFile() {
        // Start of the last six-line block, written straight into the position the quiz reads.
        int last = lines.size() - 6;
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .edit().putInt("question", last).commit();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        assertAsks(quiz, last, 1);
        answer(quiz, last, true);
        assertAsks(quiz, 0, 2);
    }
}
