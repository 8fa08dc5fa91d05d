/*
 * Tests the address search reached from a plant's map, the link handling of both map screens' web
 * views, and the search's toasts, with geocoding answered locally. setUp sets a fixed position as
 * a system property, grants fine location and logs in. It then swaps the system location service
 * for a proxy whose forwardGeocode replies from the static found list, and tearDown puts the saved
 * service back. The main test walks from the new-plant screen to the map and on to the search,
 * then hands each finished screen's result back to the screen that started it with receiveResult.
 */
package com.draradex.solarmanpro.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.ILocationManager;
import android.location.provider.IGeocodeCallback;
import android.os.Bundle;
import android.os.Looper;
import android.os.ServiceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.WebPageTest;
import com.draradex.solarmanpro.activity.MapAddressSearchActivity;
import com.draradex.solarmanpro.activity.PlantCreateMainActivity;
import com.draradex.solarmanpro.activity.PlantLocationActivity;
import com.draradex.solarmanpro.activity.PlantLocationNewActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The address search of the plant's map: the place picked comes back to the map and on to the new plant. */
@RunWith(RobolectricTestRunner.class)
public class MapAddressSearchTest {
    /** What the phone's geocoding service answers a name with; null: it fails. */
    private static List<Address> found;
    /**
     * The location service as it was before the proxy; other calls are forwarded to it and
     * tearDown registers it again.
     */
    private ILocationManager service;

    @Before
    public void setUp() {
        Backend.start();
        UserDao.getInStance().doLogout();
        // A fixed position, given as latitude, then longitude, then city, set before any screen is
        // built.
        System.setProperty("amap.location", "30.27,120.16,Hangzhou");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Backend.logIn(Backend.PASSWORD);
        // Geocoder asks the system's location service; Robolectric's has no geocoder behind it.
        service = ILocationManager.Stub.asInterface(ServiceManager.getService(Context.LOCATION_SERVICE));
        ShadowServiceManager.addBinderService(Context.LOCATION_SERVICE, ILocationManager.class, (ILocationManager) Proxy.newProxyInstance(
                ILocationManager.class.getClassLoader(), new Class<?>[]{ILocationManager.class}, (proxy, method, args) -> {
                    // Only forwardGeocode is answered here; all other methods go through to the
                    // saved service with the same arguments.
                    if (!method.getName().equals("forwardGeocode")) {
                        return method.invoke(service, args);
                    }
                    // The second argument is the callback that receives the answer; a null found
                    // list gives onError, and any list, even an empty one, gives onResults.
                    IGeocodeCallback callback = (IGeocodeCallback) args[1];
                    if (found == null) {
                        callback.onError("unavailable");
                    } else {
                        callback.onResults(found);
                    }
                    // The reply travels through the callback, so the call itself returns null.
                    return null;
                }));
    }

    @After
    public void tearDown() {
        Backend.settle();
        // Registering the saved service again keeps the proxy from outliving this test.
        ShadowServiceManager.addBinderService(Context.LOCATION_SERVICE, ILocationManager.class, service);
    }

    private static Address address(String name, String line, double lat, double lon) {
        Address address = new Address(Locale.getDefault());
        address.setFeatureName(name);
        address.setAddressLine(0, line);
        address.setLatitude(lat);
        address.setLongitude(lon);
        return address;
    }

    @Test
    public void theAddressPickedSetsThePlantsPositionAndAddress() {
        // found is static and outlives a test, so each test that geocodes sets it first; the
        // second place is the one picked below.
        found = Arrays.asList(address("West Lake", "1 Longjing Road, Hangzhou", 30.25, 120.25),
                address("Lingyin Temple", "1 Fayun Lane, Hangzhou", 30.5, 120.5));
        PlantCreateMainActivity create = Robolectric.buildActivity(PlantCreateMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlantCreateMainActivity.class).putExtras(new Bundle())).setup().get();
        create.findViewById(R.id.lyLocation).performClick();
        Intent toMap = Backend.nextStartedActivity();
        PlantLocationNewActivity map = Robolectric.buildActivity(PlantLocationNewActivity.class, toMap).setup().get();
        map.findViewById(R.id.tvSearch).performClick();
        Intent toSearch = Backend.nextStartedActivity();
        assertEquals(MapAddressSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        // The map sends 0 for both coordinates; a default of 999 makes a missing extra fail
        // instead of passing as 0.
        assertEquals(0.0, toSearch.getDoubleExtra("lon", 999), 0);
        assertEquals(0.0, toSearch.getDoubleExtra("lat", 999), 0);

        Activity search = Robolectric.buildActivity(MapAddressSearchActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("hangzhou");
        search.findViewById(R.id.tvSearch).performClick();
        // Both found places must be listed before a row is clicked.
        Backend.waitFor(() -> PlantListTest.rows(search, R.id.lvList, R.id.tvName).size() == 2);
        ListView lv = ((PullToRefreshListView) search.findViewById(R.id.lvList)).getRefreshableView();
        // Position 2 picks the second place, as its coordinates in the fields below show, so one
        // entry comes before the places.
        lv.performItemClick(null, 2, 0);
        assertTrue(search.isFinishing());
        // Hands the search's result code and intent to the map as the answer to the toSearch
        // request.
        Shadows.shadowOf(map).receiveResult(toSearch, Shadows.shadowOf(search).getResultCode(), Shadows.shadowOf(search).getResultIntent());
        // The picked 120.5 and 30.5 degrees are shown in degrees, minutes and seconds: 0.5 of a
        // degree is 30 minutes and no seconds.
        assertEquals("120°30'0\"", ((TextView) map.findViewById(R.id.tvLongitude)).getText().toString());
        assertEquals("30°30'0\"", ((TextView) map.findViewById(R.id.tvLatitude)).getText().toString());

        map.findViewById(R.id.btnComplete).performClick();
        Shadows.shadowOf(create).receiveResult(toMap, Shadows.shadowOf(map).getResultCode(), Shadows.shadowOf(map).getResultIntent());
        // The picked place's address line, not its feature name, ends up in the plant's address
        // field.
        assertEquals("1 Fayun Lane, Hangzhou", ((EditText) create.findViewById(R.id.etAddr)).getText().toString());
    }

    @Test
    public void theMapsOfAPlantOpenTheAppOfALinkThatIsNoWebPage() {
        // A bare activity is enough as the caller; only the intent it starts is used to build the
        // map.
        PlantLocationNewActivity.startFrom(Robolectric.buildActivity(Activity.class).setup().get(), 120.16, 30.27, 120.16, 30.27, 1);
        Activity map = Robolectric.buildActivity(PlantLocationNewActivity.class, Backend.nextStartedActivity()).setup().get();
        WebPageTest.opensTheAppOfALinkThatIsNoWebPage(map.findViewById(R.id.webview));
        PlantLocationActivity.startFrom(map, "", 120.16, 30.27, 1);
        map = Robolectric.buildActivity(PlantLocationActivity.class, Backend.nextStartedActivity()).setup().get();
        WebPageTest.opensTheAppOfALinkThatIsNoWebPage(map.findViewById(R.id.webview));
    }

    @Test
    public void aKeyIsAskedForAndALookupThatFailsSaysSo() {
        // A null list makes the proxy answer every lookup with onError.
        found = null;
        Activity search = Robolectric.buildActivity(MapAddressSearchActivity.class).setup().get();
        // With the field still empty, this click shows the text2 toast.
        search.findViewById(R.id.tvSearch).performClick();
        assertEquals(search.getString(R.string.map_address_search_activity_text2), ShadowToast.getTextOfLatestToast());
        // Runs what the first click left queued on the main thread, so that work is done before
        // the second search.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        ((EditText) search.findViewById(R.id.etSearch)).setText("nowhere");
        search.findViewById(R.id.tvSearch).performClick();
        Backend.waitFor(() -> search.getString(R.string.map_address_search_activity_text3).equals(ShadowToast.getTextOfLatestToast()));
        // The failed lookup leaves the result list without rows.
        assertTrue(PlantListTest.rows(search, R.id.lvList, R.id.tvName).isEmpty());
    }
}
