/*
 * Records unlocks for each puzzle and mode as boolean keys in private SharedPreferences, and
 * answers whether a puzzle is unlocked.
 */
package app.promo;

import android.content.Context;
import android.content.SharedPreferences;

import com.appilo.puzzlewildanimals.activity.ModesActivity.PuzzleMode;

public class UnlockStore {
    // puzzles whose id is a multiple of this are always unlocked
    private static int freeIndexInterval = 1;

    public static boolean isUnlocked(Context context, int puzzleId, PuzzleMode mode) {
        SharedPreferences preferences = context.getSharedPreferences((String) null, Context.MODE_PRIVATE);
        String key = "Imgv2" + puzzleId + "mode" + mode.toString() + ": Unlocked";
        // Only the presence of the key counts, not its stored value. With the interval at 1, every
        // id, including 0, passes the modulo test, so this returns true for any puzzleId.
        return preferences.contains(key) || (puzzleId % freeIndexInterval == 0);
    }

    public static void unlock(Context context, int puzzleId, PuzzleMode mode) {
        SharedPreferences preferences = context.getSharedPreferences((String) null, Context.MODE_PRIVATE);
        String key = "Imgv2" + puzzleId + "mode" + mode.toString() + ": Unlocked";
        // The write is skipped when the key already exists; commit writes synchronously.
        if (!preferences.contains(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, true);
            editor.commit();
        }
    }
}
