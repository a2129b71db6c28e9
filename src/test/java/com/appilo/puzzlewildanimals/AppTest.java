/*
 * Robolectric tests of the promo code: the clock that TimerTickTask advances and shows in
 * ModesActivity's views, UnlockStore's keys, AdManager's forty-second ad delays and its ad request
 * extras. Clock tests poll through waitUntil, which drains the main looper so posted view updates
 * run.
 */
package com.appilo.puzzlewildanimals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.appilo.puzzlewildanimals.activity.ModesActivity;
import com.appilo.puzzlewildanimals.activity.ModesActivity.PuzzleMode;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.util.Timer;
import java.util.function.BooleanSupplier;

import app.promo.AdManager;
import app.promo.CountdownTimer;
import app.promo.TimerTickTask;
import app.promo.UnlockStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdManager ads = AdManager.getInstance();

    @Test
    public void launchingModesActivityCountsTheSecondsInItsViews() throws InterruptedException {
        ModesActivity activity = launch();
        // Two ticks must reach the views before waitUntil gives up after about five seconds.
        waitUntil(() -> shown(activity).equals("00:00:02"));
    }

    @Test
    public void pauseHoldsTheCountersWhileTheTaskRunsOnAndResumeGoesOn() throws InterruptedException {
        ModesActivity activity = launch();
        CountdownTimer timer = CountdownTimer.attach(activity, true);
        waitUntil(() -> timer.seconds == 1);
        timer.pause();
        // The time of the task's latest scheduled run; a later one proves the task keeps running
        // while paused, yet the count stays 1.
        long ticked = timer.timerTask.scheduledExecutionTime();
        waitUntil(() -> timer.timerTask.scheduledExecutionTime() > ticked);
        Timer first = timer.timer;
        // Attaching with false keeps the count at 1, and the first Timer is cancelled by then, as
        // java.util.Timer rejects a new task once cancelled; attaching with true starts from 0.
        assertEquals(1, CountdownTimer.attach(activity, false).seconds);
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTickTask(timer), 0));
        assertEquals(0, CountdownTimer.attach(activity, true).seconds);
        timer.resume();
        waitUntil(() -> timer.seconds == 1);
    }

    @Test
    public void fiftyNineMinutesFiftyNineSecondsRollIntoAnHour() throws InterruptedException {
        ModesActivity activity = launch();
        CountdownTimer timer = CountdownTimer.attach(activity, true);
        waitUntil(() -> timer.seconds == 1);
        // Set just after a tick, so the next run rolls 59:59 over to 01:00:00.
        timer.minutes = 59;
        timer.seconds = 59;
        waitUntil(() -> shown(activity).equals("01:00:00"));
    }

    @Test
    public void unlockStoresTheKeyThatIsUnlockedReadsForThatModeOnly() {
        UnlockStore.unlock(context, 12, PuzzleMode.HARD);
        // UnlockStore writes to the preferences file named null; 12 and HARD give the key
        // Imgv212modeHARD: Unlocked, and the EASY key stays absent.
        assertTrue(context.getSharedPreferences((String) null, 0).contains("Imgv212modeHARD: Unlocked"));
        assertFalse(context.getSharedPreferences((String) null, 0).contains("Imgv212modeEASY: Unlocked"));
        assertTrue(UnlockStore.isUnlocked(context, 12, PuzzleMode.HARD));
    }

    @Test
    public void interstitialTimeElapsesAfterFortyWholeSeconds() {
        // 39 seconds ago must not count yet and 40 must.
        ads.setInterstitialStartTime(System.currentTimeMillis() - 39_000);
        assertFalse(ads.interstitialTimeElapsed());
        ads.setInterstitialStartTime(System.currentTimeMillis() - 40_000);
        assertTrue(ads.interstitialTimeElapsed());
    }

    @Test
    public void bannerTimeElapsesAfterFortyWholeSeconds() {
        ads.setBannerStartTime(System.currentTimeMillis() - 39_000);
        assertFalse(ads.bannerTimeElapsed());
        ads.setBannerStartTime(System.currentTimeMillis() - 40_000);
        assertTrue(ads.bannerTimeElapsed());
    }

    @Test
    public void adRequestHasTheTestDeviceAndAsksNonPersonalizedAdsOnlyUnderThatConsent() {
        // NON_PERSONALIZED consent adds npa = 1 to the AdMob extras; with null consent the key is
        // left out while the extras bundle is still there.
        ads.consentStatus = ConsentStatus.NON_PERSONALIZED;
        AdRequest request = ads.buildAdRequest(context);
        assertEquals(context.getString(R.string.test_device), request.testDevice);
        assertFalse(request.childDirected);
        Bundle extras = request.networkExtras.get(AdMobAdapter.class);
        // The default true makes this fail if the key is missing, so the flag must be set to
        // false.
        assertFalse(extras.getBoolean("is_designed_for_families", true));
        assertEquals("1", extras.getString("npa"));
        ads.consentStatus = null;
        assertFalse(ads.buildAdRequest(context).networkExtras.get(AdMobAdapter.class).containsKey("npa"));
    }

    private static ModesActivity launch() {
        // setup() takes the activity through create, start and resume, so onCreate has attached
        // its timer.
        return Robolectric.buildActivity(ModesActivity.class).setup().get();
    }

    private static String shown(ModesActivity activity) {
        return ((TextView) activity.findViewById(R.id.textViewHoursValue)).getText() + ":"
                + ((TextView) activity.findViewById(R.id.textViewMinutesValue)).getText() + ":"
                + ((TextView) activity.findViewById(R.id.textViewSecondsValue)).getText();
    }

    /**
     * Checks up to 250 times, 20 ms apart, idling the main looper each time so the tick task's
     * posted Runnables run; the final assert fails the test if the condition never held.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
