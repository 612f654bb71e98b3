/*
 * Checks that ResultActivity shows the right-answer count and score from its intent, and that each
 * button and back open the expected screen.
 */
package com.app.noyc.rickandmortyquiz;

import static com.app.noyc.rickandmortyquiz.MenuActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * Each call takes one started intent away, so after each touch only that touch's start is
     * seen.
     */
    private static String next(ResultActivity result) {
        return shadowOf(result).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsResultAndRoutes() {
        // Extras named and typed as the quiz sends them, with the score as a long.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("rightAnswers", 6).putExtra("currentScore", 225L);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();

        assertEquals("Right Answers: 6",
                ((TextView) result.findViewById(R.id.textRightAnswers)).getText().toString());
        assertEquals("Your Score: 225", ((TextView) result.findViewById(R.id.textScore)).getText().toString());

        touch(result.findViewById(R.id.buttonBackToMenu));
        assertEquals(MenuActivity.class.getName(), next(result));
        touch(result.findViewById(R.id.buttonHighscores));
        assertEquals(HighscoreActivity.class.getName(), next(result));
        // Again opens a new quiz; back, like the menu button, goes to the menu.
        touch(result.findViewById(R.id.buttonAgain));
        assertEquals(QuizActivity.class.getName(), next(result));
        result.onBackPressed();
        assertEquals(MenuActivity.class.getName(), next(result));
    }
}
