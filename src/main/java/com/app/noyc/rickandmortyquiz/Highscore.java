package com.app.noyc.rickandmortyquiz;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ten best (name, score) entries, best first, kept in SharedPreferences so they last across
 * launches. Index 0 is rank 1.
 */
public class Highscore {

    private static final String PREFS_NAME = "Highscore";
    /**
     * SIZE sets both arrays and the keys name0..name9 and score0..score9 that are read and
     * written.
     */
    private static final int SIZE = 10;

    private SharedPreferences preferences;
    private String[] names = new String[SIZE];
    private long[] scores = new long[SIZE];

    //load the saved entries; an empty rank reads as "-" with 0 points
    public Highscore(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (int i = 0; i < SIZE; i++) {
            names[i] = preferences.getString("name" + i, "-");
            scores[i] = preferences.getLong("score" + i, 0);
        }
    }

    public String getName(int index) {
        return names[index];
    }

    public long getScore(int index) {
        return scores[index];
    }

    /**
     * Puts the score in at the first rank it beats and pushes the lower ones down; the tenth
     * entry drops out. A score that beats none of the ten is not listed.
     */
    public void addScore(String name, long score) {
        for (int rank = 0; rank < SIZE; rank++) {
            // Strictly greater, so an equal score ranks below the one already there. Empty ranks
            // hold 0, so a score of 0 or less is never listed.
            if (score > scores[rank]) {
                // Shifts from the bottom up so each entry is copied before it is overwritten; the
                // old index 9 is lost.
                for (int i = SIZE - 1; i > rank; i--) {
                    names[i] = names[i - 1];
                    scores[i] = scores[i - 1];
                }
                names[rank] = name;
                scores[rank] = score;
                save();
                return;
            }
        }
    }

    //save all ten entries to preferences
    private void save() {
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < SIZE; i++) {
            editor.putString("name" + i, names[i]);
            editor.putLong("score" + i, scores[i]);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a Highscore made right after sees the new list.
        editor.apply();
    }
}
