/*
 * Checks how MoPubHelper turns MoPub network names into the shared Network enum and ad unit format
 * strings into ad type codes.
 */
package org.cocos2dx.javascript.notaurusx.mopub;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.javascript.notaurusx.common.Network;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoPubHelperTest {

    @Test
    public void getNetworkFromNetworkNameMapsMoPubNames() {
        assertEquals(Network.APPLOVIN, MoPubHelper.getNetworkFromNetworkName("applovin_sdk"));
    }

    @Test
    public void getNetworkFromNetworkNameGivesMoPubForNoNameAndUnknownForOthers() {
        // Null and empty names both give MOPUB, while unlisted names, and Vungle spelled with a
        // capital, give UNKNOWN.
        assertEquals(Network.MOPUB, MoPubHelper.getNetworkFromNetworkName(null));
        assertEquals(Network.MOPUB, MoPubHelper.getNetworkFromNetworkName(""));
        assertEquals(Network.UNKNOWN, MoPubHelper.getNetworkFromNetworkName("ogury"));
        assertEquals(Network.UNKNOWN, MoPubHelper.getNetworkFromNetworkName("Vungle"));
    }

    @Test
    public void getAdTypeFromAdUnitFormatMapsFormats() {
        assertEquals("4", MoPubHelper.getAdTypeFromAdUnitFormat("Rewarded Ad"));
    }

    @Test
    public void getAdTypeFromAdUnitFormatGivesZeroForNullOrUnlisted() {
        // Null and unlisted formats such as Native both give code 0; Rewarded Ad gives 4, the same
        // code MaxHelperTest expects for rewarded formats.
        assertEquals("0", MoPubHelper.getAdTypeFromAdUnitFormat(null));
        assertEquals("0", MoPubHelper.getAdTypeFromAdUnitFormat("Native"));
    }
}
