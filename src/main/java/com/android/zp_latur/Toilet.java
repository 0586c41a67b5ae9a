/*
 * Loads a fixed remote page into an embedded WebView under a centred action-bar title, with
 * pull-to-refresh, in-page back navigation and a hand-off to an error fragment when loading fails.
 * Plain http links stay inside the WebView while https links are sent to an outside app. The back
 * key is routed through a Handler message to WebView.goBack, and the pos, currenturl and name
 * fields are packed into the error fragment's arguments.
 */
package com.android.zp_latur;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Toilet extends Fragment {

    WebView wb;
    SwipeRefreshLayout swipeRefreshLayout;
    ActionBar actionbar;
    TextView textview;
    ActionBar.LayoutParams layoutparams;
    ProgressBar progressbar;
    /**
     * Set only in shouldOverrideUrlLoading, so it stays null if the failing load is the first
     * page.
     */
    String currenturl;
    int pos;
    String name;

    /**
     * Message 1 is posted by the key listener and triggers goBack on the main thread; other
     * message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1)
                webViewGoBack();
        }
    };

    private void webViewGoBack() {
        wb.goBack();
    }

    //To show when there are no Internet Connection
    String htmlText1 = "<html><body >"
            + "<div style=\"text-align:justify margin-left: 234px; margin-top: 185px; line-height: 1.6;\">"
            + "<h2>There is no Internet Connection</h2>\n" + "<p><h2>Try:</h2></p>\n" + "<font size=\"3\"><li>Turning off airplane mode</li></font>\n" + "<li>Turning on" +
            " mobile data or Wi-Fi</li>\n" + "<li>Checking the signals in your area</li>\n"+ "</div> </body></Html>";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.toilet,container,false);
        ActionBarTitleGravity();

        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        wb = (WebView) view.findViewById(R.id.web);

        // This plain client is replaced further down by the one that handles links, page finish
        // and errors.
        wb.setWebViewClient(new WebViewClient());
        wb.getSettings().setGeolocationEnabled(true);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setBuiltInZoomControls(true);
        wb.getSettings().setDisplayZoomControls(false);
        wb.setVerticalScrollBarEnabled(true);

        // Starting page; its completion hides the progress bar and its failure opens the error
        // fragment.
        wb.loadUrl("http://icdslatur.com/APK/LNK/pgeResult.aspx?categoryId=1");

        wb.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key release is handled, so one press moves back a single page. When the
                // WebView has no history, false is returned and the activity handles back as
                // usual.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && wb.canGoBack()) {
                    handler.sendEmptyMessage(1);
                    return true;
                }
                return false;
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                wb.reload();
                // The spinner is cleared straight after starting the reload rather than when the
                // page finishes.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        wb.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currenturl=url;

                // A true return means the WebView does not load the URL itself; false lets it load
                // in place.
                if (url != null && url.startsWith("https://")) {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Nothing here shows the bar again, so later loads and reloads run without it.
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Guards against using the fragment manager after this fragment has been detached.
                if (!isAdded()) return;
                Fragment errorFragment = new Error();
                // State-loss commit lets the swap happen even after the activity saved its state;
                // the back stack entry lets back return to this page.
                getFragmentManager().beginTransaction().replace(R.id.fragment_container,errorFragment).addToBackStack(null).commitAllowingStateLoss();
                Bundle bundle = new Bundle();
                // Keys Position, Current and Name carry pos, the last followed URL and name to the
                // error fragment.
                bundle.putInt("Position", pos);
                bundle.putString("Current",currenturl);
                bundle.putString("Name",name);
                errorFragment.setArguments(bundle);
            }
        });
        return view;
    }

    /**
     * Shows the screen title as a white, centred, 25sp TextView in the support action bar. Setting
     * only DISPLAY_SHOW_CUSTOM hides the default title and home affordance.
     */
    private void ActionBarTitleGravity() {
        actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        textview = new TextView(getActivity().getApplicationContext());
        layoutparams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        textview.setLayoutParams(layoutparams);
        textview.setText("सार्वजनिक शौचालय");
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(25);
        textview.setTextColor(Color.WHITE);
        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionbar.setCustomView(textview);
    }
}
