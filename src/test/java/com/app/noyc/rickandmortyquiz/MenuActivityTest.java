/*
 * Drives MenuActivity with touches: it is launched as the manifest's launcher, a name is entered
 * and Start touched, which must wait 200 ms, strip the name, keep it in the static playerName and
 * in storage, then open the quiz and finish; an empty name gives a toast instead. Other tests
 * check the highscore button and that back sends the user home.
 */
package com.app.noyc.rickandmortyquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * Sends only a press at the view's corner, with no release, so the buttons are expected to act
     * on touch down rather than on a full click.
     */
    static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** Starts the activity that the manifest names as launcher, as the home screen does. */
    static MenuActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast fails if the manifest names a launcher other than MenuActivity.
        return (MenuActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Before
    public void noNameInProcess() {
        // playerName is static and outlives each test, so it is cleared to keep one test's name
        // from leaking into the next.
        MenuActivity.playerName = null;
    }

    @Test
    public void startOpensLauncherFullScreenWithSavedName() throws Exception {
        MenuActivity first = launch();
        ((EditText) first.findViewById(R.id.editTextName)).setText("Morty");
        touch(first.findViewById(R.id.buttonStart));
        // Clearing the static here forces the second launch to fill the field from saved storage,
        // not from memory.
        MenuActivity.playerName = null;

        MenuActivity menu = launch();

        assertEquals("Morty", ((EditText) menu.findViewById(R.id.editTextName)).getText().toString());
        assertTrue((menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void startWithNameStripsSavesAndOpensQuizAfter200ms() throws Exception {
        MenuActivity menu = launch();
        ((EditText) menu.findViewById(R.id.editTextName)).setText("Rick S.");

        touch(menu.findViewById(R.id.buttonStart));
        // At 199 ms nothing has started; one more millisecond reaches the 200 ms delay and the
        // quiz opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertNull(shadowOf(menu).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        // The space and the dot of "Rick S." are gone.
        assertEquals("RickS", MenuActivity.playerName);
        assertEquals(QuizActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void startWithEmptyNameShowsToastAndOpensNothing() throws Exception {
        MenuActivity menu = launch();

        touch(menu.findViewById(R.id.buttonStart));
        // A full second is well past the 200 ms delay, so no start here means none was scheduled,
        // not that it came late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Please enter your name for the Highscore list", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void highscoreOpensListAndBackGoesHome() throws Exception {
        MenuActivity menu = launch();
        touch(menu.findViewById(R.id.buttonHighscore));
        assertEquals(HighscoreActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        MenuActivity other = launch();
        other.onBackPressed();
        // Back on the menu starts the device home screen rather than another screen of the app.
        Intent home = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
