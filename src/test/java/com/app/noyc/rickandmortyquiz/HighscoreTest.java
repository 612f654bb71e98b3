/*
 * Checks through Highscore and the list screen that ten entries stay ranked best first, survive a
 * fresh load from preferences, and show as rank, name and score; back from the list returns to the
 * menu.
 */
package com.app.noyc.rickandmortyquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighscoreTest {

    @Test
    public void keepsTenBestAcrossRestartAndListsThem() {
        Context context = RuntimeEnvironment.getApplication();
        Highscore highscore = new Highscore(context);
        // Added out of order, these ten fill the list as 1000 down to 100.
        long[] scores = {300, 100, 1000, 500, 200, 900, 400, 800, 600, 700};
        for (long score : scores) {
            highscore.addScore("p" + score, score);
        }
        highscore.addScore("low", 50);
        // 50 beats none of the ten and is dropped; 1500 then takes rank 1 and pushes 100 out; 650
        // beats 600 at rank 6 and pushes 200 out.
        highscore.addScore("best", 1500);
        highscore.addScore("mid", 650);

        String[] names = {"best", "p1000", "p900", "p800", "p700", "mid", "p600", "p500", "p400", "p300"};
        // A second instance reads only what save stored, so these checks prove the entries were
        // kept.
        Highscore restarted = new Highscore(context);
        for (int i = 0; i < 10; i++) {
            assertEquals(names[i], restarted.getName(i));
        }
        assertEquals(650, restarted.getScore(5));

        HighscoreActivity list = Robolectric.buildActivity(HighscoreActivity.class).setup().get();
        // The list line is rank, dot, name, two spaces, score.
        assertEquals("1.best  1500", ((TextView) list.findViewById(R.id.textview1)).getText().toString());
        assertEquals("6.mid  650", ((TextView) list.findViewById(R.id.textview6)).getText().toString());
        assertEquals("10.p300  300", ((TextView) list.findViewById(R.id.textview10)).getText().toString());
        list.onBackPressed();
        assertEquals(MenuActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
