/*
 * Checks how MaxHelper turns a MaxAd into the shared Network enum, a SecondaryLineItem and an ad
 * type code, feeding it a proxy-built MaxAd instead of an SDK object. The Robolectric runner lets
 * ShadowLog capture what the helper writes to android.util.Log.
 */
package org.cocos2dx.javascript.notaurusx.max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

import org.cocos2dx.javascript.notaurusx.common.Network;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class MaxHelperTest {

    /** A MaxAd as the SDK would hand it over, answering only what MaxHelper reads. */
    private static MaxAd ad(String networkName, double revenue, MaxAdFormat format) {
        // Any method other than the five listed answers null, so the proxy only suits calls with
        // object return types; a primitive return type would fail on unboxing with a
        // NullPointerException.
        return (MaxAd) Proxy.newProxyInstance(MaxAd.class.getClassLoader(), new Class<?>[]{MaxAd.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getNetworkName": return networkName;
                        case "getAdUnitId": return "max-unit";
                        case "getNetworkPlacement": return "network-placement";
                        case "getRevenue": return revenue;
                        case "getFormat": return format;
                        default: return null;
                    }
                });
    }

    @Test
    public void fromNetworkNameMapsMaxNames() {
        assertEquals(Network.ADMOB, MaxHelper.fromNetworkName("Google AdMob"));
    }

    @Test
    public void fromNetworkNameMatchesFacebookAndVerveAnywhereOthersOnlyExactly() {
        // Facebook and Verve are found even in the middle of a longer name, while the lower-case
        // AdMob name and an unlisted name both fall to UNKNOWN, so other names must match exactly,
        // case included.
        assertEquals(Network.FACEBOOK, MaxHelper.fromNetworkName("Meta FACEBOOK Network"));
        assertEquals(Network.VERVE, MaxHelper.fromNetworkName("Verve Group"));
        assertEquals(Network.UNKNOWN, MaxHelper.fromNetworkName("google admob"));
        assertEquals(Network.UNKNOWN, MaxHelper.fromNetworkName("Unknown Network"));
    }

    @Test
    public void generateSecondaryLineItemReportsPlacementAndEcpmAndLogsIt() {
        String item = MaxHelper.generateSecondaryLineItem("Ads", ad("Google AdMob", 0.0025, MaxAdFormat.BANNER)).toString();

        // Revenue 0.0025 becomes eCPM 2.5, which is revenue times 1000, and a non-AppLovin network
        // reports the network placement as its ad unit id; the log entry uses the first argument,
        // Ads, as its tag.
        assertEquals("SecondaryLineItem{network=ADMOB, adUnitId=network-placement, eCPM=2.5}", item);
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals("generateSecondaryLineItem: " + item, logged.msg);
    }

    @Test
    public void generateSecondaryLineItemGivesAppLovinTheMaxAdUnitId() {
        // Both AppLovin networks report the MAX ad unit id instead of the network placement.
        assertTrue(MaxHelper.generateSecondaryLineItem("Ads", ad("AppLovin", 0.001, MaxAdFormat.BANNER))
                .toString().contains("network=APPLOVIN, adUnitId=max-unit,"));
        assertTrue(MaxHelper.generateSecondaryLineItem("Ads", ad("APPLOVIN_EXCHANGE", 0.001, MaxAdFormat.BANNER))
                .toString().contains("network=APPLOVIN_EXCHANGE, adUnitId=max-unit,"));
    }

    @Test
    public void generateSecondaryLineItemGivesZeroEcpmForNoRevenue() {
        assertTrue(MaxHelper.generateSecondaryLineItem("Ads", ad("Pangle", 0, MaxAdFormat.BANNER))
                .toString().endsWith("eCPM=0.0}"));
        // Zero and negative revenue both give eCPM 0.0 rather than a scaled value.
        assertTrue(MaxHelper.generateSecondaryLineItem("Ads", ad("Pangle", -1, MaxAdFormat.BANNER))
                .toString().endsWith("eCPM=0.0}"));
    }

    @Test
    public void getAdTypeMapsFormatsToCodes() {
        assertEquals("2", MaxHelper.getAdType(ad("AppLovin", 0, MaxAdFormat.INTERSTITIAL)));
    }

    @Test
    public void getAdTypeGroupsFormats() {
        MaxAdFormat[] formats = {MaxAdFormat.BANNER, MaxAdFormat.MREC, MaxAdFormat.LEADER, MaxAdFormat.NATIVE,
                MaxAdFormat.REWARDED, MaxAdFormat.REWARDED_INTERSTITIAL, MaxAdFormat.APP_OPEN};
        String codes = "";
        for (MaxAdFormat format : formats) {
            codes += MaxHelper.getAdType(ad("AppLovin", 0, format));
        }
        // Traced in array order: banner, MREC and leader give 1, native gives 3, both rewarded
        // formats give 4 and app open gives 0, while interstitial, tested above, gives 2.
        assertEquals("1113440", codes);
    }
}
