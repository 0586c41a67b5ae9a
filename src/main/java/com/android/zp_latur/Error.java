/*
 * Hosts a WebView that first shows a built-in offline page and later loads the URL passed in its
 * arguments. Loading is retried by swipe refresh or by the button. The button checks Wi-Fi and
 * mobile connectivity first and disables swipe refresh while offline. Links are tracked in
 * currenturl; https links open in another app. A load error swaps in a new instance of this
 * fragment carrying the same position and URL. Back presses go through the WebView's history.
 */
package com.android.zp_latur;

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
import android.support.v4.app.FragmentTransaction;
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
    WebView wb;
    SwipeRefreshLayout swipeRefreshLayout;
    Button btn;
    int pos;
    String name;
    String currenturl;
    /**
     * Created on the thread that builds the fragment, so a back press queues message 1 and the
     * goBack runs in a later step of that thread's message loop.
     */
    private Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1)
            {
                webViewGoBack();
            }
        }
    };

    /**
     * Passed through String.format with no arguments, so any '%' added here would be read as a
     * format specifier.
     */
    String htmlText1 = "<html><body >"
            +"<div style=\"text-align:justify margin-left: 234px; margin-top: 185px; line-height: 1.6;\">"
            +"<h2>There is no Internet Connection</h2>"+"\n"+"<p><h2>Try:</h2></p>"
            +"\n"+"<font size=\"3\">"
            +"<li>Turning off airplane mode</li>"+"</font>"+"\n"+
            "<li>Turning on mobile data or Wi-Fi</li>"+"\n"+
            "<li>Checking the signals in your area</li>"+"\n"+
            "</div> </body></Html>";




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view= inflater.inflate(R.layout.error,container,false);


        btn=(Button)view.findViewById(R.id.btn);
        // The fragment must be created with arguments holding these keys; if getArguments()
        // returns null, this line throws NullPointerException.
        pos=getArguments().getInt("Position");
        currenturl=getArguments().getString("Current");
        name=getArguments().getString("Name");
        wb=(WebView)view.findViewById(R.id.web);
        wb.setWebViewClient(new WebViewClient());
        wb.getSettings().setGeolocationEnabled(true);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setBuiltInZoomControls(true);
        wb.getSettings().setDisplayZoomControls(false);
        // Starts on the offline page even when connected; currenturl loads only after a swipe or a
        // button press.
        wb.loadData(String.format(htmlText1), "text/html", "utf-8");

        swipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The spinner is stopped at once instead of waiting for the page to finish
                // loading.
                wb.loadUrl(currenturl);
                btn.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                checkInternetConnection();
            }
        });

        wb.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Handles only the key release and only when there is history, so one press moves
                // back one page. Returning false otherwise lets the back press reach the activity.
                if((keyCode==KeyEvent.KEYCODE_BACK)&&(event.getAction()==KeyEvent.ACTION_UP)&&(wb.canGoBack()))
                {
                    handler.sendEmptyMessage(1);
                    return true;
                }
                return false;
            }
        });

        // Replaces the plain client set above, so only this one receives callbacks.
        wb.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Every requested URL is recorded before the check, so a refresh reloads the last
                // link, including an https link that was handed to another app.
                currenturl=url;
                // Returning true stops the WebView from loading the https link itself; other links
                // load in place.
                if((url!=null)&&(url.startsWith("https://")))
                {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                else
                {
                    return false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {

                // getFragmentManager needs an attached fragment, so errors that arrive after
                // detach are ignored.
                if (!isAdded()) return;
                Fragment fragment=new Error();
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                // commitAllowingStateLoss only schedules the replace, so the arguments set below
                // are in place before the new fragment's onCreateView reads them.
                transaction.replace(R.id.fragment_container,fragment).addToBackStack(null).commitAllowingStateLoss();
                Bundle bundle=new Bundle();
                bundle.putInt("Position",pos);
                bundle.putString("Current",currenturl);
                fragment.setArguments(bundle);

            }

        });
        return view;
    }

    /**
     * With either network connected, it reloads currenturl, hides the button and re-enables swipe
     * refresh. Otherwise it shows the offline page again and disables swipe refresh, so only the
     * button can retry. The click handler ignores the returned value.
     */
    private  boolean checkInternetConnection()
    {
        ConnectivityManager connectivityManager=(ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiinfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileDatainfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // either network may be missing on the device
        boolean iswifiavil=wifiinfo!=null && wifiinfo.isConnected();
        boolean isMobileavil=mobileDatainfo!=null && mobileDatainfo.isConnected();
        // Both flags are already computed, so the non-short-circuit | gives the same result as ||.
        if(iswifiavil | isMobileavil) {
            wb.loadUrl(currenturl);
            btn.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
            return false;
        }
        wb.loadData(String.format(htmlText1), "text/html", "utf-8");
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
        return false;
    }
    private void webViewGoBack()
    {
        wb.goBack();
    }
}
