/*
 * Shows a fixed list of seventeen web links and opens the chosen one in a browser app.
 * onCreateView inflates the layout, swaps the action bar title for a centred custom TextView, and
 * attaches CustomAdapter, which pairs the images and names arrays by index. Each row built by
 * getView is animated in and sets a click listener on the whole list. That listener picks an
 * address from the shared pos field, which getItemId writes, and passes it to an ACTION_VIEW
 * intent.
 */
package com.privirel.zp_latur;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SanketSthale extends Fragment
{
    /**
     * Kept as a field so that getView, which runs long after onCreateView, can attach the click
     * listener to the list.
     */
    ListView mlistview;
    /**
     * Index of the most recently built row. It starts at -1 so that the first row, position 0,
     * counts as moving downward and gets the from-bottom animation.
     */
    private int lastPosition = -1;
    ActionBar actionbar;
    TextView textview;
    ActionBar.LayoutParams layoutparams;
    /**
     * Shared between getItemId, which writes it, and the click listener, which reads it. It
     * defaults to 0, so a click handled before any getItemId call opens the first address.
     */
    int pos;
    /**
     * Every entry uses the same drawable. The array's length, 17, is the row count returned by
     * getCount, so names needs at least as many entries or getView throws
     * ArrayIndexOutOfBoundsException.
     */
    int images []={R.drawable.links,R.drawable.links,R.drawable.links,R.drawable.links, R.drawable.links,R.drawable.links,R.drawable.links,R.drawable.links, R.drawable.links,R.drawable.links,R.drawable.links,R.drawable.links, R.drawable.links,R.drawable.links,R.drawable.links,R.drawable.links, R.drawable.links};
    /**
     * Entry i is the label of row i and must line up with the branch pos == i in the click
     * listener, which holds that row's address.
     */
    String names[]={"भारत सरकार","महाराष्ट्र शासन","जिल्हाधिकारी कार्यालय लातूर", "जिल्हा परिषद लातूर", "लातूर महानगरपालिका", "लातूर पोलीस", "महाराष्ट्र शासन निर्णय", "मुंबई उच्च न्यायालय" , "आपले सरकार","MGNREGA", "स्वछ भारत मिशन ग्रामीण", "प्रधानमंत्री आवास योजना ग्रामीण", "राष्ट्रीय सूचना विज्ञान केंद्र", "महाराष्ट पर्यटन (MTDC)","महा न्युज","लाचलुचपत प्रतिबंधक विभाग","हवामान"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.sanketsthale, container, false);
        // Requires the host activity to be an AppCompatActivity with a support action bar.
        // Otherwise the cast throws ClassCastException or the action bar call hits a null.
        ActionBarTitleGravity();
        mlistview = view.findViewById(R.id.listview);
        CustomAdapter customadapter = new CustomAdapter();
        mlistview.setAdapter(customadapter);
        // A null divider removes the separator lines between rows.
        mlistview.setDivider(null);
        return view;
    }
    private void ActionBarTitleGravity()
    {
        actionbar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        // The TextView is built in code rather than inflated, so it takes no styling from the
        // layout.
        textview = new TextView(getActivity().getApplicationContext());
        layoutparams= new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);
        textview.setLayoutParams(layoutparams);
        textview.setText("संकेतस्थळे");
        textview.setGravity(Gravity.CENTER);
        // The single-argument setTextSize uses scaled pixels, so 25 grows with the user's
        // font-size setting.
        textview.setTextSize(25);
        textview.setTextColor(Color.WHITE);
        // Passing only DISPLAY_SHOW_CUSTOM clears the other display flags, so the default title is
        // hidden and only the custom TextView shows.
        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionbar.setCustomView(textview);
    }

    /**
     * Inner class that reads the fragment's arrays and writes its pos and lastPosition fields.
     */
    class CustomAdapter extends BaseAdapter
    {
        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns no item object; rows are built straight from the arrays by position.
            return null;
        }

        // The list asks for the id of a clicked row, which records it as the selected position
        @Override
        public long getItemId(int position) {
            pos = position;
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a fresh row on every call and ignores the recycled view parameter. With a
            // null parent, the root's layout parameters from list_item1 are not applied.
            View v = getLayoutInflater().inflate(R.layout.list_item1,null);
            CircleImageView circleimageview = (CircleImageView) v.findViewById(R.id.image);
            TextView name = (TextView) v.findViewById(R.id.name);

            circleimageview.setImageResource(images[position]);
            name.setText(names[position]);

            // The animation depends on the scroll direction. Scrolling down builds position 5
            // after 4, so 5 > 4 selects frombottom. Scrolling up builds 3 after 8, so fromtop is
            // used.
            Animation animation = AnimationUtils.loadAnimation(getActivity(), (position > lastPosition) ? R.anim.frombottom : R.anim.fromtop);
            v.startAnimation(animation);
            lastPosition = position;

            // Each getView call replaces the list's single click listener. Every replacement
            // behaves the same, so only the last one stays active.
            mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
                {
                        // The branch is chosen by pos, not by the index i passed in. Values 0 to
                        // 16 each open one fixed address; any other value opens nothing.
                        if (pos == 0) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.india.gov.in/"));
                            // startActivity throws ActivityNotFoundException if no installed app
                            // can handle the view intent.
                            getActivity().startActivity(browserIntent);

                        } else if (pos == 1) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.maharashtra.gov.in/"));
                            getActivity().startActivity(browserIntent);

                        } else if (pos == 2) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://latur.gov.in/"));
                            getActivity().startActivity(browserIntent);

                        } else if (pos == 3) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.zplatur.gov.in/"));
                            getActivity().startActivity(browserIntent);
                        } else if (pos == 4) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mclatur.org/"));
                            getActivity().startActivity(browserIntent);
                        } else if (pos == 5) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.laturpolice.com/"));
                            getActivity().startActivity(browserIntent);
                        } else if (pos == 6) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.maharashtra.gov.in/Site/Common/governmentResolutions.aspx/"));
                            getActivity().startActivity(browserIntent);
                        } else if (pos == 7) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://bombayhighcourt.nic.in/"));
                            getActivity().startActivity(browserIntent);
                        } else if (pos == 8) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://aaplesarkar.maharashtra.gov.in/"));
                            getActivity().startActivity(browserIntent);
                        } else if (pos == 9) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.nrega.nic.in/"));
                            getActivity().startActivity(browserIntent);
                        } else if (pos == 10) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.swachhbharatmission.gov.in/"));
                            getActivity().startActivity(browserIntent);
                        } else if (pos == 11) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rural.nic.in/"));
                            getActivity().startActivity(browserIntent);
                        } else if (pos == 12) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.nic.in/"));
                            getActivity().startActivity(browserIntent);
                        } else if (pos == 13) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.maharashtratourism.gov.in/"));
                            getActivity().startActivity(browserIntent);
                        } else if (pos == 14) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mahanews.gov.in/Home/MahaNewsHome.aspx"));
                            getActivity().startActivity(browserIntent);
                        } else if (pos == 15) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://acbmaharashtra.gov.in/"));
                            getActivity().startActivity(browserIntent);
                        } else if (pos == 16) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.imd.gov.in/"));
                            getActivity().startActivity(browserIntent);
                        }
                    }
            });
            return v;
        }
    }
}
