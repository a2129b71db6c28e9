/*
 * Keeps ad state in one lazily created shared instance: consent flags, the static rewarded and
 * interstitial ad objects, and two independent cooldown clocks. Callers record a start time with a
 * setter, then ask the matching check whether 40 whole seconds have passed. buildAdRequest turns
 * the stored consent status into request extras.
 */
package app.promo;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.appilo.puzzlewildanimals.R;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class AdManager {
    public boolean consentRequired;
    public ConsentStatus consentStatus;
    public static RewardedVideoAd rewardedVideoAd;
    public static InterstitialAd interstitialAd;
    public String privacyPolicyUrl = "http://puzzle-studio.example/privacy_policy";

    /**
     * -1 means never set; with an unset start, the elapsed check counts from the epoch, so it
     * returns true.
     */
    private long interstitialStartTime = -1;
    private long interstitialElapsedSeconds = -1;

    private long bannerStartTime = -1;
    private long bannerElapsedSeconds = -1;
    private static AdManager instance = null;

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public void setInterstitialStartTime(long val) {
        interstitialStartTime = val;
    }

    public Boolean interstitialTimeElapsed() {
        // Integer division truncates: a start of 10,000 ms and a current time of 49,999 give 39
        // and false, while 50,000 gives 40 and true. The logged value is seconds since the start.
        interstitialElapsedSeconds = (System.currentTimeMillis() - interstitialStartTime) / 1000;
        Log.d("Puzzle", "Interstitial Time Left: " + interstitialElapsedSeconds);
        return interstitialElapsedSeconds >= 40;
    }

    public boolean bannerTimeElapsed() {
        bannerElapsedSeconds = (System.currentTimeMillis() - bannerStartTime) / 1000;
        Log.d("Puzzle", "Banner Time Left: " + bannerElapsedSeconds);
        return bannerElapsedSeconds >= 40;
    }

    public void setBannerStartTime(long val) {
        bannerStartTime = val;
    }

    public AdRequest buildAdRequest(Context context) {
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", false);
        // This reads the shared instance, which is this same object; only NON_PERSONALIZED adds
        // npa=1, and other statuses send the bundle without it.
        if (getInstance().consentStatus == ConsentStatus.NON_PERSONALIZED) {
            extras.putString("npa", "1");
        }
        return new AdRequest.Builder()
                .addTestDevice(context.getResources().getString(R.string.test_device))
                .tagForChildDirectedTreatment(false)
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }
}
