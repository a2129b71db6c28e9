/*
 * Holds one puzzle tile's index, bitmap and puzzle mode together.
 */
package app.model;

import android.graphics.Bitmap;

import com.appilo.puzzlewildanimals.activity.ModesActivity.PuzzleMode;

public class PuzzleTile {
    public int index;
    public Bitmap image;
    public PuzzleMode mode;
}
