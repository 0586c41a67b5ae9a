/*
 * Shows one fixed backend page in a WebView, with a progress bar, pull-to-refresh, Back-key
 * history navigation and a centred custom action bar title. The client sends links starting with
 * https to an outside app through ACTION_VIEW and loads other links in place. A load error
 * replaces this fragment with Error and passes along the last intercepted URL. The Back key posts
 * a Handler message that calls webViewGoBack, so history navigation runs after the key event has
 * been handled.
 */
package com.privirel.zp_latur;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

    ActionBar actionbar;
    TextView textview;
    WebView wb;
    ActionBar.LayoutParams layoutparams;
    ProgressBar progressbar;
    /**
     * currenturl holds the last URL seen by shouldOverrideUrlLoading. It stays null until the page
     * follows a link.
     */
    String currenturl,name;
    int pos;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment. A
     * message with what == 1 means go back, and other values are ignored.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                webViewGoBack();
            }
        }
    };
    String htmlText1 = "<html><body >"
            + "<div style=\"text-align:justify margin-left: 234px; margin-top: 185px; line-height: 1.6;\">"
            + "<h2>There is no Internet Connection</h2>\n"
            +"<p><h2>Try:</h2></p>\n"
            +"<font size=\"3\"><li>Turning off airplane mode</li></font>\n"
            +"<li>Turning on mobile data or Wi-Fi</li>\n"
            +"<li>Checking the signals in your area</li>\n"
            + "</div> </body></Html>";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.toilet,container,false);
        ActionBarTitleGravity();
        progressbar = view.findViewById(R.id.progressbar);

        wb= (WebView)view.findViewById(R.id.web);
        wb.setWebViewClient(new WebViewClient());

        // Enables JavaScript and geolocation for the page. Pinch zoom stays on while the on-screen
        // zoom buttons are hidden.
        wb.getSettings().setGeolocationEnabled(true);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setBuiltInZoomControls(true);
        wb.getSettings().setDisplayZoomControls(false);
        wb.setVerticalScrollBarEnabled(true);
        // Loading starts here. The progress bar stays visible until onPageFinished hides it.
        wb.loadUrl("http://app-backend.example/APK/LNK/pgeResult.aspx?categoryId=1");

        wb.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Acting only on ACTION_UP gives one step back per key press rather than two.
                // Without history the method returns false, so the activity handles Back instead.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && wb.canGoBack()) {
                    handler.sendEmptyMessage(1);
                    return true;
                }
                return false;
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh() {
                // The spinner is cleared straight after the reload starts, so the refresh
                // indicator does not wait for the page to load.
                wb.reload();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        wb.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                currenturl = url;
                // For example, a link starting with https opens in an outside app and returns
                // true. A link starting with http returns false, so the WebView loads it in place.
                if ((url != null) && (url.startsWith("https://"))) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return false;
            }
            public void onPageFinished(WebView view, String url)
            {
                // Runs at the end of every page load, hiding the progress bar each time.
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                // The replacement goes on the back stack so Back returns here. Setting arguments
                // after the commit still works because it runs later, before the fragment is
                // created. pos and name are not assigned in this class, so Error receives 0 and
                // null for them. An error after the user has left this screen is ignored.
                if (!isAdded()) return;
                Fragment fragment = new Error();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Bundle bundle=new Bundle();
                transaction.replace(R.id.fragment_container,fragment).addToBackStack(null).commitAllowingStateLoss();
                bundle.putInt("Position",pos);
                bundle.putString("Current",currenturl);
                bundle.putString("Name",name);
                fragment.setArguments(bundle);
            }
        });

        return view;
    }
    private void ActionBarTitleGravity()
    {
        // Same title setup as the links screen. It needs an AppCompatActivity host with a support
        // action bar.
        actionbar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        textview = new TextView(getActivity().getApplicationContext());
        layoutparams= new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);
        textview.setLayoutParams(layoutparams);
        textview.setText("सार्वजनिक शौचालय");
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(25);
        textview.setTextColor(Color.WHITE);
        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionbar.setCustomView(textview);
    }
    private void webViewGoBack() {
        // Reached only through the handler, after onKey has checked canGoBack.
        wb.goBack();
    }
}
