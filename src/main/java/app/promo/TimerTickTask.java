/*
 * Each run adds one second to a CountdownTimer's counters unless it is paused, carrying 60 seconds
 * into a minute and 60 minutes into an hour, then posts the zero-padded values to the timer's
 * three views.
 */
package app.promo;

import java.util.Locale;
import java.util.TimerTask;

public class TimerTickTask extends TimerTask {
    private final CountdownTimer timer;

    public TimerTickTask(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        if (timer.paused)
            return;
        // From 0:59:59 one tick gives 1:00:00; hours never wrap, so past 99 they show three
        // digits.
        if (++timer.seconds == 60) {
            timer.seconds = 0;
            if (++timer.minutes == 60) {
                timer.minutes = 0;
                timer.hours++;
            }
        }
        String hours = twoDigits(timer.hours);
        String minutes = twoDigits(timer.minutes);
        String seconds = twoDigits(timer.seconds);
        // runs on the Timer's thread: the views change on the UI thread
        timer.secondsView.post(() -> {
            timer.hoursView.setText(hours);
            timer.minutesView.setText(minutes);
            timer.secondsView.setText(seconds);
        });
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
