/*
 * Drives NetworkChange against Robolectric's ConnectivityManager shadow: a test sets which network
 * is active, sends the connectivity change broadcast and checks which observer callbacks fired.
 * The observer appends one word per callback to the shared calls list, so a test sees every
 * callback since it started, in order. Each receiver test registers first; the unregister tests
 * check that callbacks stop, that the observer is released and that a second unregister only logs.
 */
package org.cocos2dx.javascript.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {
    /**
     * Filled by the observer below and returned by broadcastWithActive, so results build up across
     * broadcasts within one test.
     */
    private final List<String> calls = new ArrayList<>();
    private final NetworkChange.NetStateChangeObserver observer = new NetworkChange.NetStateChangeObserver() {
        @Override public void onWifiConnect() { calls.add("wifi"); }
        @Override public void onMobileConnect() { calls.add("mobile"); }
        @Override public void onDisconnect() { calls.add("disconnect"); }
    };
    private Application app;
    private ShadowConnectivityManager connectivity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    private static NetworkInfo info(int type, NetworkInfo.State state) {
        // Only CONNECTED maps to the CONNECTED detailed state; any other state becomes
        // DISCONNECTED.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // Subtype 0 and isAvailable true; only the type and state vary between tests.
        return ShadowNetworkInfo.newInstance(detailed, type, 0, true, state);
    }

    /** Makes a network of this type active, or none for null, and broadcasts the change. */
    private List<String> broadcastWithActive(Integer type) {
        connectivity.setActiveNetworkInfo(type == null ? null : info(type, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // Broadcasts are delivered through the main looper, so it must be idled before the list
        // holds the receiver's callbacks.
        ShadowLooper.idleMainLooper();
        return calls;
    }

    @Test
    public void isNetworkAvailableWhenAListedNetworkIsConnected() {
        // With no active network and both types disconnected, nothing counts as available.
        connectivity.setActiveNetworkInfo(null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED));
        assertFalse(NetworkChange.isNetworkAvailable(app));

        // Wifi connected is enough even though the active network is still null, so availability
        // is read from the per-type entries.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkChange.isNetworkAvailable(app));
    }

    @Test
    public void registerReceiverReportsWifi() {
        NetworkChange.registerReceiver(app, observer);
        assertEquals("[wifi]", broadcastWithActive(ConnectivityManager.TYPE_WIFI).toString());
    }

    @Test
    public void registerReceiverReportsMobileAndTreatsOtherTypesAndNoNetworkAsDisconnect() {
        NetworkChange.registerReceiver(app, observer);
        broadcastWithActive(ConnectivityManager.TYPE_MOBILE);
        broadcastWithActive(ConnectivityManager.TYPE_ETHERNET);
        // Ethernet is neither wifi nor mobile, so it is reported as a disconnect just like no
        // active network.
        assertEquals("[mobile, disconnect, disconnect]", broadcastWithActive(null).toString());
    }

    @Test
    public void registerReceiverIgnoresOtherActions() {
        NetworkChange.registerReceiver(app, observer);
        // A screen-on broadcast reaches the app but must not trigger any callback.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void unRegisterReceiverStopsCallbacks() {
        NetworkChange.registerReceiver(app, observer);
        NetworkChange.unRegisterReceiver(app);
        assertTrue(broadcastWithActive(ConnectivityManager.TYPE_WIFI).isEmpty());
    }

    @Test
    public void unRegisterReceiverReleasesTheObserver() throws InterruptedException {
        WeakReference<Object> released = registerAndUnregisterAnObserver();
        // Up to 20 collection attempts 10 ms apart, about 200 ms at most, since one System.gc()
        // call need not clear the reference.
        for (int i = 0; i < 20 && released.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertTrue(released.get() == null);
    }

    /**
     * Kept in its own method so no local in the test still holds the observer strongly when the
     * collector runs.
     */
    private WeakReference<Object> registerAndUnregisterAnObserver() {
        NetworkChange.NetStateChangeObserver screen = new NetworkChange.NetStateChangeObserver() {
            @Override public void onWifiConnect() { }
            @Override public void onMobileConnect() { }
            @Override public void onDisconnect() { }
        };
        NetworkChange.registerReceiver(app, screen);
        NetworkChange.unRegisterReceiver(app);
        return new WeakReference<>(screen);
    }

    @Test
    public void unRegisterReceiverTwiceLogsTheErrorThroughFMLog() {
        NetworkChange.registerReceiver(app, observer);
        NetworkChange.unRegisterReceiver(app);
        // The second call has no receiver to remove; the test expects exactly one error logged
        // under FMLog.TAG saying it is not registered, instead of an exception.
        NetworkChange.unRegisterReceiver(app);

        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag(FMLog.TAG);
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).msg.contains("not registered"));
    }
}
