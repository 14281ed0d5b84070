/*
 * Tests AdUnitController's loadAd and refreshAd against the process-wide AdCache singleton, using
 * stub ads built with a dynamic proxy. loadAd records an AdInfo error and clears loading for an
 * empty unit id, no network or no SDK. Otherwise it drops expired queued containers, makes the
 * first valid one both current and active, and emits one loading event; it ignores calls while
 * loading is set. Under MANUAL, refreshAd only invalidates the shown ad and notifies refresh
 * observers, while under AUTO it starts a load instead. Each test uses its own unit id, so queued
 * and active ads in the shared cache do not mix.
 */
package app.adunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.adview.modals.AdInfo;
import com.greedygame.core.adview.modals.RefreshPolicy;
import com.greedygame.core.adview.modals.UnitConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.adunit.model.Ad;
import app.adunit.model.AdContainer;
import app.adunit.model.AdType;
import app.adunit.model.RefreshEvent;
import app.cache.AdCache;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AdUnitControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each one starts with an initialised SDK.
     */
    @Before
    public void initSdk() {
        // As the splash initialises it.
        GreedyGameAds.initWith(new AppConfig.Builder(context).build(), null);
    }

    // An ad that only knows its session id.
    private static Ad ad(String sessionId) {
        // Every Ad method except getSessionId returns null. That is fine for methods with object
        // return types, but a primitive-returning method called on this proxy throws a
        // NullPointerException.
        return (Ad) Proxy.newProxyInstance(Ad.class.getClassLoader(), new Class<?>[]{Ad.class},
                (proxy, method, args) -> method.getName().equals("getSessionId") ? sessionId : null);
    }

    private static ArrayDeque<AdContainer> queue(String unitId) {
        // Returns the cache's live deque, so tests stage ads for loadAd by adding to it directly.
        return AdCache.Companion.getInstance().getAdQueues().get(unitId);
    }

    @Test
    public void loadAdFailsWithItsAdInfo() {
        // An empty id is rejected before anything else is checked.
        AdUnitController emptyId = new AdUnitController(new UnitConfig("", AdType.INTERSTITIAL));
        emptyId.loadAd();
        assertEquals(AdInfo.EMPTY_UNIT_ID, emptyId.getAdRequestErrors().get());
        assertFalse(emptyId.isLoading());

        // Offline with nothing queued for the unit.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AdUnitController offline = new AdUnitController(new UnitConfig("unit-offline", AdType.INTERSTITIAL));
        offline.loadAd();
        assertEquals(AdInfo.NO_INTERNET, offline.getAdRequestErrors().get());
        assertFalse(offline.isLoading());

        // Before the SDK is initialised there is no context to load with.
        GreedyGameAds.INSTANCE = null;
        // The network is still off here, yet the error is NO_FILL rather than NO_INTERNET, so
        // loadAd checks for the SDK before it checks the network.
        AdUnitController noSdk = new AdUnitController(new UnitConfig("unit-no-sdk", AdType.INTERSTITIAL));
        noSdk.loadAd();
        assertEquals(AdInfo.NO_FILL, noSdk.getAdRequestErrors().get());
        assertFalse(noSdk.isLoading());
    }

    @Test
    public void loadAdSkipsAnExpiredQueuedAdAndDeliversTheNext() {
        AdUnitController controller = new AdUnitController(new UnitConfig("unit-queue", AdType.INTERSTITIAL));
        // expired carries times far in the past (0 and 1), while fresh carries the current time
        // and a 60000 window, so only fresh should pass the expiry check.
        AdContainer expired = new AdContainer(ad("old"), 0L, 1L, true);
        AdContainer fresh = new AdContainer(ad("new"), System.currentTimeMillis(), 60000L, true);
        queue("unit-queue").add(expired);
        queue("unit-queue").add(fresh);

        controller.loadAd();

        assertSame(fresh, controller.getCurrentAd());
        assertSame(fresh, AdCache.Companion.getInstance().getActiveAds().get("unit-queue"));
        // An empty queue shows the expired container was thrown away, not put back.
        assertTrue(queue("unit-queue").isEmpty());
        assertTrue(controller.isAdLoaded());
        assertFalse(controller.isLoading());
        // A successful load leaves no error recorded.
        assertNull(controller.getAdRequestErrors().get());
    }

    @Test
    public void loadAdRejectsWhileTheUnitIsLoading() {
        AdUnitController controller = new AdUnitController(new UnitConfig("unit-busy", AdType.INTERSTITIAL));
        AdContainer queued = new AdContainer(ad("queued"), System.currentTimeMillis(), 60000L, true);
        queue("unit-busy").add(queued);
        List<Object> loads = new ArrayList<>();
        controller.getLoadingEvents().addObserver(e -> {
            loads.add(e);
            return Unit.INSTANCE;
        });

        // Stands in for a load already in flight. loadAd must then emit nothing, set no current ad
        // and leave the queue untouched, as the next three assertions check.
        controller.setLoading(true);
        controller.loadAd();
        assertTrue(loads.isEmpty());
        assertNull(controller.getCurrentAd());
        assertEquals(1, queue("unit-busy").size());

        // Once loading is cleared, the same call dequeues the ad and emits exactly one loading
        // event.
        controller.setLoading(false);
        controller.loadAd();
        assertEquals(1, loads.size());
        assertSame(queued, controller.getCurrentAd());
    }

    @Test
    public void manualRefreshOnlyNotifiesRefreshObserversWhileAutoLoads() {
        AdUnitController controller = new AdUnitController(new UnitConfig("unit-refresh", AdType.INTERSTITIAL));
        queue("unit-refresh").add(new AdContainer(ad("shown"), System.currentTimeMillis(), 60000L, true));
        controller.loadAd();
        AdContainer shown = controller.getCurrentAd();
        List<RefreshEvent> refreshes = new ArrayList<>();
        controller.getRefreshEvents().addObserver(e -> {
            refreshes.add(e);
            return Unit.INSTANCE;
        });
        List<Object> loads = new ArrayList<>();
        controller.getLoadingEvents().addObserver(e -> {
            loads.add(e);
            return Unit.INSTANCE;
        });

        controller.setRefreshPolicy(RefreshPolicy.MANUAL);
        // With MANUAL, refresh reports a ready event and invalidates the shown ad but does not
        // load a new one.
        controller.refreshAd();
        assertEquals(1, refreshes.size());
        assertTrue(refreshes.get(0).isReady());
        assertFalse(shown.isValid());
        assertTrue(loads.isEmpty());

        controller.setRefreshPolicy(RefreshPolicy.AUTO);
        // With AUTO, refresh observers get no second event; a single loading event fires instead.
        controller.refreshAd();
        assertEquals(1, refreshes.size());
        assertEquals(1, loads.size());
    }
}
