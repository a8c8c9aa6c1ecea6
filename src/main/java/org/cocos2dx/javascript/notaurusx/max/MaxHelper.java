/*
 * Maps AppLovin MAX ad data onto the app's own network and ad-type values. fromNetworkName turns
 * MAX's network name into a Network value. generateSecondaryLineItem uses that value to choose
 * which ID to report and packs it, with an eCPM derived from revenue, into a SecondaryLineItem.
 * getAdType reduces a MAX format to a one-character type code.
 */
package org.cocos2dx.javascript.notaurusx.max;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

import org.cocos2dx.javascript.notaurusx.common.Network;
import org.cocos2dx.javascript.notaurusx.common.SecondaryLineItem;

public class MaxHelper {

    /**
     * Case-insensitive substring checks for "facebook" and "verve" run first, so any variant
     * spelling of those networks matches. Every other name must match a case exactly, including
     * case, or it falls to UNKNOWN. A null name throws at toLowerCase.
     */
    public static Network fromNetworkName(String networkName) {
        if (networkName.toLowerCase().contains("facebook")) {
            return Network.FACEBOOK;
        }

        if (networkName.toLowerCase().contains("verve")) {
            return Network.VERVE;
        }

        switch (networkName) {
            case "Google Ad Manager":
                return Network.DFP;

            case "AppLovin":
                return Network.APPLOVIN;

            case "APPLOVIN_EXCHANGE":
                return Network.APPLOVIN_EXCHANGE;

            case "Mintegral":
                return Network.MINTEGRAL;

            case "Google AdMob":
                return Network.ADMOB;

            case "InMobi":
                return Network.INMOBI;

            case "Unity Ads":
                return Network.UNITY;

            case "Vungle":
                return Network.VUNGLE;

            case "Pangle":
                return Network.PANGLE;

            case "IronSource":
                return Network.IRON_SOURCE;

            case "Fyber":
                return Network.FYBER;

            case "AdColony":
                return Network.ADCOLONY;

            case "Tapjoy":
                return Network.TAPJOY;

            case "MoPub":
                return Network.MOPUB;

            case "AdFly":
                return Network.ADFLY;

            case "Chartboost":
                return Network.CHARTBOOST;

            case "Maio":
                return Network.MAIO;

            case "Nend":
                return Network.NEND;

            default:
                return Network.UNKNOWN;
        }
    }

    public static SecondaryLineItem generateSecondaryLineItem(final String TAG,MaxAd maxAd) {
        final Network network = fromNetworkName(maxAd.getNetworkName());

        final String adsId;
        // AppLovin's own demand is identified by the MAX ad unit ID; mediated networks are
        // identified by the placement they report.
        if (network == Network.APPLOVIN || network == Network.APPLOVIN_EXCHANGE) {
            adsId = maxAd.getAdUnitId();
        } else {
            adsId = maxAd.getNetworkPlacement();
        }

        // Revenue is per impression, so multiplying by 1000 gives eCPM: 0.0025 becomes 2.5. Zero
        // or negative revenue is reported as 0.
        double eCPM = maxAd.getRevenue() > 0 ? maxAd.getRevenue() * 1000 : 0;

        SecondaryLineItem secondaryLineItem = SecondaryLineItem.newBuilder()
                .setNetwork(network)
                .setAdUnitId(adsId)
                .seteCPM(eCPM)
                .build();
        Log.d(TAG, "generateSecondaryLineItem: " + secondaryLineItem);
        return secondaryLineItem;
    }

    /**
     * Codes: "1" for banner, MREC and leader; "2" for interstitial; "3" for native; "4" for
     * rewarded and rewarded interstitial; "0" for anything else. These are the same codes
     * MoPubHelper.getAdTypeFromAdUnitFormat returns.
     */
    public static String getAdType(MaxAd maxAd) {
        String adType = maxAd.getFormat().getLabel();

        if (MaxAdFormat.BANNER.getLabel().equals(adType)
                || MaxAdFormat.MREC.getLabel().equals(adType)
                || MaxAdFormat.LEADER.getLabel().equals(adType)
        ) {
            return "1";
        }

        if (adType.equals(MaxAdFormat.INTERSTITIAL.getLabel())) {
            return "2";
        }

        if (MaxAdFormat.NATIVE.getLabel().equals(adType)) {
            return "3";
        }

        if (MaxAdFormat.REWARDED.getLabel().equals(adType)
                || MaxAdFormat.REWARDED_INTERSTITIAL.getLabel().equals(adType)
        ) {
            return "4";
        }

        return "0"; //unknown
    }
}
