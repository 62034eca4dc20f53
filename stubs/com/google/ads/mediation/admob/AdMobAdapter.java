// Stand-in for the AdMob mediation adapter class, which the code uses only as the key of its
// network extras in an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
