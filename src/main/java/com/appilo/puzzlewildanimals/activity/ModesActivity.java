/*
 * Shows the modes layout and attaches a CountdownTimer on creation with true, which in the tests
 * starts the counters from zero; PuzzleMode lists three modes.
 */
package com.appilo.puzzlewildanimals.activity;

import android.app.Activity;
import android.os.Bundle;

import com.appilo.puzzlewildanimals.R;

import app.promo.CountdownTimer;

public class ModesActivity extends Activity {
    public enum PuzzleMode {
        EASY, MEDIUM, HARD
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modes);
        CountdownTimer.attach(this, true);
    }
}
