/*
 * Shows an offline notice in a WebView and lets the user retry the page given in the arguments
 * under Current. A retry comes either from the swipe-to-refresh gesture, which loads the saved URL
 * at once, or from the button, which first checks Wi-Fi and mobile connectivity. The WebViewClient
 * keeps currenturl up to date, sends https links to another app, and puts a new Error screen in
 * place whenever a load fails. While the WebView has history, the back key steps back through it
 * by way of handler.
 */
package com.privirel.zp_latur;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class Error extends Fragment
{
    Button btn;
    WebView wb;
    String currenturl, name;
    /**
     * Position argument, read in onCreateView and handed on to each Error screen pushed after a
     * load failure.
     */
    int pos;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Handler() binds to the looper of the thread that creates the fragment. Message 1 asks it to
     * step the WebView back, so that step runs as a later message and not inside the key callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                webViewGoBack();
            }
        }
    };

    /**
     * Offline page loaded into the WebView. It has no % signs, so String.format returns it
     * unchanged; a literal % added here would have to be written as %%.
     */
    String htmlText1 = "<html><body ><div style=\"text-align:justify margin-left: 234px; margin-top: 185px; line-height: 1.6;\"><h2>There is no Internet Connection</h2>\n" +
            "<p><h2>Try:</h2></p>\n" +
            "<font size=\"3\"><li>Turning off airplane mode</li></font>\n" +
            "<li>Turning on mobile data or Wi-Fi</li>\n" +
            "<li>Checking the signals in your area</li>\n" +
            "</div> </body></Html>";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.error,container, false);

        btn = (Button)view.findViewById(R.id.btn);

        // Arguments must be set with these keys before the view is created. A missing Position
        // reads as 0 and a missing string as null. Screens created by onReceivedError get no Name,
        // so name is null there.
        pos = getArguments().getInt("Position");
        currenturl = getArguments().getString("Current");
        name = getArguments().getString("Name");

        wb = (WebView)view.findViewById(R.id.web);

        // Replaced further down by the client that tracks URLs and handles load errors.
        wb.setWebViewClient(new WebViewClient());
        wb.getSettings().setGeolocationEnabled(true);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setBuiltInZoomControls(true);
        wb.getSettings().setDisplayZoomControls(false);
        wb.loadData(String.format(htmlText1), "text/html", "utf-8");

        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refresh);
        // Refreshing skips the connectivity check and loads the saved URL at once; if that load
        // fails, onReceivedError handles it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                wb.loadUrl(currenturl);
                btn.setVisibility(View.GONE);

                // The spinner is stopped immediately, not when the page finishes loading.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                checkInternetConnection();
            }
        });

        wb.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on ACTION_UP makes one press step back once rather than twice (on
                // down and on up).
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    if (wb.canGoBack()) {

                        handler.sendEmptyMessage(1);
                        return true;
                    }
                }
                // Returning false when there is no history lets the activity handle back, for
                // example by popping this screen off the back stack.
                return false;
            }
        });

        wb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Every navigation the WebView asks about updates currenturl, including links
                // handed to another app, so a later retry reloads the last URL requested.
                currenturl = url;

                // https links open through ACTION_VIEW in another app and return true, so the
                // WebView does not load them. Other URLs, such as http ones, return false and load
                // here.
                if ((url != null) && (url.startsWith("https://"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                // Every load error pushes another Error screen onto the back stack, carrying over
                // the position and the failing-page URL, unless the user has left this screen.
                if (!isAdded()) return;
                Fragment fragment = new Error();
                getFragmentManager().beginTransaction().replace(R.id.fragment_container,fragment).addToBackStack(null).commitAllowingStateLoss();

                Bundle bundle = new Bundle();
                bundle.putInt("Position",pos);
                bundle.putString("Current",currenturl);
                // commitAllowingStateLoss() only schedules the transaction, so these arguments are
                // in place before the new fragment's onCreateView reads them.
                fragment.setArguments(bundle);

            }

        });

        return view;
}

    /**
     * Counts as connected only when Wi-Fi or mobile data reports connected; any other network type
     * is treated as offline. Both branches return false, and the click handler ignores the result.
     */
    private boolean checkInternetConnection() {


        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifiConn = (wifiNetwork != null && wifiNetwork.isConnected());

        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isMobileConn = (mobileNetwork != null && mobileNetwork.isConnected());

        // With no connection, the offline page is shown again and refresh is disabled, so only the
        // button can retry. With a connection, the saved URL loads, the button hides and refresh
        // is turned back on.
        if (!isWifiConn & !isMobileConn) {

            wb.loadData(String.format(htmlText1), "text/html", "utf-8");
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);

        } else {

            wb.loadUrl(currenturl);
            btn.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);

            return false;

        }

        return false;
    }

    private void webViewGoBack() {

         wb.goBack();
    }
 }
