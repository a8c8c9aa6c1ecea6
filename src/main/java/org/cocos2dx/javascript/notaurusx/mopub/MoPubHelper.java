/*
 * Maps MoPub's adapter names and ad unit format strings onto the app's Network values and the same
 * one-character ad-type codes used for MAX. Both methods are stateless lookups. Unmatched input
 * becomes UNKNOWN or "0" rather than an error.
 */
package org.cocos2dx.javascript.notaurusx.mopub;

import android.text.TextUtils;

import org.cocos2dx.javascript.notaurusx.common.Network;

public class MoPubHelper {

    /**
     * An empty or null name is read as MoPub itself having served the ad. The other keys are
     * exact, lowercase, case-sensitive adapter names.
     */
    public static Network getNetworkFromNetworkName(String networkName) {
        if (TextUtils.isEmpty(networkName)) {
            return Network.MOPUB;
        }
        switch (networkName) {
            case "adcolony":
                return Network.ADCOLONY;

            case "applovin_sdk":
                return Network.APPLOVIN;

            case "inmobi_sdk":
                return Network.INMOBI;

            case "ironsource":
                return Network.IRON_SOURCE;

            case "tapjoy":
                return Network.TAPJOY;

            case "unity":
                return Network.UNITY;

            case "vungle":
                return Network.VUNGLE;

            case "pangle":
                return Network.PANGLE;

            case "admob_native":
                return Network.ADMOB;

            case "fyber":
                return Network.FYBER;

            case "facebook":
                return Network.FACEBOOK;

            case "chartboost":
                return Network.CHARTBOOST;

            case "mintegral":
                return Network.MINTEGRAL;

            // These known adapters deliberately share the default's UNKNOWN result.
            case "ogury":
            case "verizon":
            case "snap":
                return Network.UNKNOWN;

            default:
                return Network.UNKNOWN;
        }
    }

    /**
     * "Banner" and "Medium Rectangle" both give "1". "Fullscreen" gives "2", "Custom" gives "3"
     * and "Rewarded Ad" gives "4", which line up with MaxHelper's interstitial, native and
     * rewarded codes.
     */
    public static String getAdTypeFromAdUnitFormat(String adUnitFormat) {
        if (adUnitFormat == null) {
            return "0"; //UNKNOWN
        }

        switch (adUnitFormat) {
            case "Banner":
            case "Medium Rectangle":
                return "1";

            case "Fullscreen":
                return "2";

            case "Custom":
                return "3";

            case "Rewarded Ad":
                return "4";

            default:
                return "0"; //UNKNOWN
        }
    }
}
