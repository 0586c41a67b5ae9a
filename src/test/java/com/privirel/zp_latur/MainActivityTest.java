/*
 * Robolectric tests that drive MainActivity through its options menu. They check each screen's
 * rows and the intents those rows start, and the Toilet page's WebView: link routing, progress,
 * pull-to-refresh, Back, load errors and the Error screen's retry. Setup resumes the activity and
 * passes a RoboMenu to onCreateOptionsMenu, so tests choose items from that menu. The helpers idle
 * the main looper before reading the container, because fragment commits run asynchronously. Some
 * tests host the com.android.zp_latur classes directly to check that both packages behave alike.
 */
package com.privirel.zp_latur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Tests expect the Toilet page to load this address first, and they also use it as the failing
     * address.
     */
    private static final String TOILETS = "http://app-backend.example/APK/LNK/pgeResult.aspx?categoryId=1";

    /**
     * Kept so tests can move the activity through pause, stop, start and resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Menu menu;

    @Before
    public void start() {
        // setup() runs create, start and resume, and the idle lets the initial Contact commit
        // finish so screen() can find it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        // RoboMenu supplies real MenuItems that can be passed to onOptionsItemSelected without an
        // action bar.
        menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
    }

    @Test
    public void startsOnContactsAndEachMenuItemOpensItsScreen() {
        assertTrue(screen() instanceof Contact);
        assertEquals("संपर्क", title());

        Class<?>[] screens = {Contact.class, SanketSthale.class, Toilet.class};
        // The menu order must match this array, so item i has to open screens[i].
        assertEquals(screens.length, menu.size());
        // Walking backwards means each step changes the screen type: the loop starts on Contact,
        // goes to Toilet and SanketSthale, and ends back on Contact.
        for (int i = screens.length - 1; i >= 0; i--) {
            MenuItem item = menu.getItem(i);
            assertTrue(activity.onOptionsItemSelected(item));
            idle();
            assertTrue(screens[i].isInstance(screen()));
            // The action bar's custom view must show the chosen item's title.
            assertEquals(item.getTitle().toString(), title());
        }
    }

    @Test
    public void contactRowsOpenTheDialerWithTheirNumbers() {
        ListView list = screen().getView().findViewById(R.id.listview);
        assertEquals(23, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("समुपदेशक जि. प. लातूर", ((TextView) first.findViewById(R.id.subname)).getText().toString());
        // Rows 16 through 22 must have a name and an empty subname.
        for (int row = 16; row < 23; row++) {
            View helpline = list.getAdapter().getView(row, null, list);
            assertFalse(((TextView) helpline.findViewById(R.id.name)).getText().toString().isEmpty());
            assertEquals("", ((TextView) helpline.findViewById(R.id.subname)).getText().toString());
        }

        // Row 0 and row 17 must each start ACTION_DIAL with their own number.
        assertStarted(Intent.ACTION_DIAL, "tel:+910000000001", tap(list, 0));
        assertStarted(Intent.ACTION_DIAL, "tel:1098", tap(list, 17));

        // The menu never opens the com.android.zp_latur Contact, so it is hosted directly and must
        // dial the same number for row 17.
        list = host(new com.android.zp_latur.Contact()).getView().findViewById(R.id.listview);
        assertStarted(Intent.ACTION_DIAL, "tel:1098", tap(list, 17));
    }

    @Test
    public void websiteRowsOpenTheirAddresses() {
        ListView list = open(R.id.sanketsthale).getView().findViewById(R.id.listview);
        assertEquals(17, list.getAdapter().getCount());

        // Rows 2 and 16 must open their sites with ACTION_VIEW.
        assertStarted(Intent.ACTION_VIEW, "https://latur.gov.in/", tap(list, 2));
        assertStarted(Intent.ACTION_VIEW, "http://www.imd.gov.in/", tap(list, 16));
    }

    @Test
    public void toiletPageLoadsKeepsHttpLinksAndOpensHttpsOutside() {
        Fragment toilet = open(R.id.toilet);
        WebView web = toilet.getView().findViewById(R.id.web);
        ShadowWebView shadow = shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();
        // The page must start loading TOILETS as soon as it is shown.
        assertEquals(TOILETS, shadow.getLastLoadedUrl());
        assertEquals("सार्वजनिक शौचालय", title());

        // An https link must be taken out of the WebView (true) and started as ACTION_VIEW. An
        // http link must stay in the page (false) and start nothing.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://secure.example/"));
        assertStarted(Intent.ACTION_VIEW, "https://secure.example/", shadowOf(activity).getNextStartedActivity());
        assertFalse(client.shouldOverrideUrlLoading(web, "http://app-backend.example/next"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        View progress = toilet.getView().findViewById(R.id.progressbar);
        // The progress bar must stay visible until onPageFinished is called, then disappear.
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, TOILETS);
        assertEquals(View.GONE, progress.getVisibility());

        // A pull must reload the current page exactly once.
        pull(toilet.getView().findViewById(R.id.refresh));
        assertEquals(1, shadow.getReloadInvocations());

        // Two history entries give the WebView a page to return to, so Back must be consumed and
        // call goBack once.
        shadow.pushEntryToHistory(TOILETS);
        shadow.pushEntryToHistory("http://app-backend.example/next");
        // Robolectric's WebView hands key events to no listener: call the one that the page set.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        idle();
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void toiletLoadErrorShowsErrorAndBackReturns() {
        Fragment toilet = open(R.id.toilet);
        WebView web = toilet.getView().findViewById(R.id.web);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Navigating first makes the failed address the current one, so Error should receive it
        // rather than TOILETS.
        client.shouldOverrideUrlLoading(web, "http://app-backend.example/next");
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", "http://app-backend.example/next");
        idle();

        Fragment error = screen();
        assertTrue(error instanceof Error);
        // Error must carry Position 0, the failed address as Current and a Name key, and its own
        // WebView must show the no-connection message.
        assertEquals(0, error.getArguments().getInt("Position", -1));
        assertEquals("http://app-backend.example/next", error.getArguments().getString("Current"));
        assertTrue(error.getArguments().containsKey("Name"));
        assertTrue(shadowOf(error.getView().<WebView>findViewById(R.id.web)).getLastLoadData().data.contains("There is no Internet Connection"));

        // Back from Error must bring Toilet back into the container.
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof Toilet);
    }

    @Test
    public void errorRetryLoadsOnlyWhenWifiOrMobileIsConnected() {
        Error error = failToiletAt("http://app-backend.example/next");
        View button = error.getView().findViewById(R.id.btn);
        SwipeRefreshLayout refresh = error.getView().findViewById(R.id.refresh);
        ShadowWebView web = shadowOf(error.getView().<WebView>findViewById(R.id.web));

        // With both network types disconnected, retry must keep the message, load no URL, keep the
        // button visible and keep pull-to-refresh disabled.
        connect(ConnectivityManager.TYPE_WIFI, false);
        connect(ConnectivityManager.TYPE_MOBILE, false);
        button.performClick();
        assertTrue(web.getLastLoadData().data.contains("There is no Internet Connection"));
        assertNull(web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(refresh.isEnabled());

        // Connecting only Wi-Fi is enough: retry must then load the failed address, hide the
        // button and enable refresh.
        connect(ConnectivityManager.TYPE_WIFI, true);
        button.performClick();
        assertEquals("http://app-backend.example/next", web.getLastLoadedUrl());
        assertEquals(View.GONE, button.getVisibility());
        assertTrue(refresh.isEnabled());
    }

    @Test
    public void errorPullLoadsTheLastAddressAndAFurtherErrorOpensAnotherError() {
        Error error = failToiletAt("http://app-backend.example/next");
        WebView web = error.getView().findViewById(R.id.web);

        // Pulling on Error must load the address that Error was given.
        pull(error.getView().findViewById(R.id.refresh));
        assertEquals("http://app-backend.example/next", shadowOf(web).getLastLoadedUrl());

        // A second error on the Error page must open a new Error instance for the same address.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "offline", "http://app-backend.example/next");
        idle();
        assertTrue(screen() instanceof Error);
        assertTrue(screen() != error);
        assertEquals("http://app-backend.example/next", screen().getArguments().getString("Current"));
    }

    @Test
    public void loadErrorsInTheBackgroundShowErrorOnReturnAndOnesAfterLeavingAreIgnored() {
        // This runs once for each package's Toilet, hosted directly, so the same flow checks both.
        for (Fragment toilet : new Fragment[] {new Toilet(), new com.android.zp_latur.Toilet()}) {
            WebView web = host(toilet).getView().findViewById(R.id.web);
            WebViewClient client = shadowOf(web).getWebViewClient();
            // An error that arrives while the activity is stopped must still produce an Error
            // screen after resume, from the same package as that Toilet.
            Fragment first = failInTheBackground(client, web);
            assertEquals("Error", first.getClass().getSimpleName());
            assertEquals(toilet.getClass().getPackage(), first.getClass().getPackage());

            WebView errorWeb = first.getView().findViewById(R.id.web);
            // Errors on the Error page's own WebView must behave the same way and produce a
            // different instance of the same class.
            Fragment second = failInTheBackground(shadowOf(errorWeb).getWebViewClient(), errorWeb);
            assertTrue(second != first && second.getClass() == first.getClass());

            errorWeb = second.getView().findViewById(R.id.web);
            WebViewClient errorClient = shadowOf(errorWeb).getWebViewClient();
            // After leaving for Contact, late errors from both the Error page and the first Toilet
            // page must leave Contact in place.
            open(R.id.contact);
            errorClient.onReceivedError(errorWeb, WebViewClient.ERROR_CONNECT, "offline", TOILETS);
            client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "offline", TOILETS);
            idle();
            assertTrue(screen() instanceof Contact);
        }
    }

    /**
     * This saves state and stops the activity before reporting the error, as if the app were in
     * the background, then restarts it and returns whatever screen results.
     */
    private Fragment failInTheBackground(WebViewClient client, WebView web) {
        controller.pause().saveInstanceState(new Bundle()).stop();
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", TOILETS);
        controller.start().resume();
        idle();
        return screen();
    }

    /**
     * The cast makes the test fail if the error did not lead to an Error screen.
     */
    private Error failToiletAt(String url) {
        WebView web = open(R.id.toilet).getView().findViewById(R.id.web);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, url);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        idle();
        return (Error) screen();
    }

    private Fragment open(int itemId) {
        // findItem looks the id up in the RoboMenu filled during setup.
        activity.onOptionsItemSelected(menu.findItem(itemId));
        idle();
        return screen();
    }

    /** Shows a screen that the menu doesn't open, the way the menu shows its own. */
    private Fragment host(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        idle();
        return screen();
    }

    private Fragment screen() {
        // Returns the fragment that currently fills the container, or null if there is none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private String title() {
        // The test expects the action bar's custom view to be a TextView that holds the title.
        return ((TextView) activity.getSupportActionBar().getCustomView()).getText().toString();
    }

    /** Taps a row through the ListView itself, which asks the adapter for the row's id. */
    private Intent tap(ListView list, int row) {
        shadowOf(list).performItemClick(row);
        // getNextStartedActivity removes the intent it returns, so each call sees only the intents
        // started since the previous call, and null if there are none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStarted(String action, String data, Intent intent) {
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    private void connect(int type, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is always marked available, and connected sets both the detailed state and
        // the connected flag.
        shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected));
    }

    /** SwipeRefreshLayout calls its listener only from a drag gesture; this calls it as the drag does. */
    private static void pull(SwipeRefreshLayout layout) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so pending fragment commits and posted work
        // finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
