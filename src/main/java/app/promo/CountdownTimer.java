/*
 * Runs a once-per-second tick from a single shared instance bound to three TextViews for hours,
 * minutes and seconds. Each attach rebinds the views from the given context, which must be an
 * Activity because of the cast, and restarts the schedule. pause and resume only flip the paused
 * flag.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.appilo.puzzlewildanimals.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {
    private static CountdownTimer instance;

    public Timer timer;
    public TimerTask timerTask;
    TextView hoursView;
    TextView minutesView;
    TextView secondsView;

    public int hours = 0;
    public int minutes = 0;
    public int seconds = 0;
    boolean paused = false;

    private CountdownTimer() {
    }


    public static CountdownTimer attach(Context context, Boolean reinit) {
        if (instance == null)
            instance = new CountdownTimer();
        instance.hoursView = ((Activity) context).findViewById(R.id.textViewHoursValue);
        instance.minutesView = ((Activity) context).findViewById(R.id.textViewMinutesValue);
        instance.secondsView = ((Activity) context).findViewById(R.id.textViewSecondsValue);

        instance.startTimer(reinit);
        return instance;
    }

    public void resume() {
        paused = false;
    }

    private void startTimer(Boolean reinit) {
        // Without reinit the counters keep their prior values, so attaching again continues from
        // them rather than from zero.
        if (reinit) {
            hours = 0;
            minutes = 0;
            seconds = 0;
        }

        // Cancelling the old Timer and task first stops repeated attach calls from leaving earlier
        // timers ticking alongside the new one.
        if (instance.timer != null)
            instance.timer.cancel();
        instance.timer = new Timer();
        if (instance.timerTask != null)
            instance.timerTask.cancel();

        // ticks once per second
        instance.timerTask = new TimerTickTask(this);
        instance.timer.schedule(instance.timerTask, 0, 1000);
    }

    public void pause() {
        paused = true;
    }
}
