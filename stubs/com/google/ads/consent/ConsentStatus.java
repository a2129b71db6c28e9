// Stand-in for the ads consent SDK.
package com.google.ads.consent;

public enum ConsentStatus {
    NON_PERSONALIZED
}
