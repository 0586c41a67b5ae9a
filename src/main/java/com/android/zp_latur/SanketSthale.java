/*
 * Shows a fixed list of seventeen websites as animated rows, each with the same icon and a label,
 * and opens the tapped site in an outside app. onCreateView inflates the layout, puts a centred
 * title into the support action bar and attaches the inner adapter, which builds each row from the
 * parallel images and names arrays. Every getView call also sets a click listener on the list that
 * chooses a URL from the pos field. pos is written by getItemId, which ListView calls with the
 * tapped position when it dispatches a click, so the two methods share that field.
 */
package com.android.zp_latur;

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

public class SanketSthale extends Fragment{

    /**
     * Kept as a field so the adapter's getView can attach the click listener to the list itself.
     */
    ListView mlistview;
    ActionBar actionbar;
    TextView textview;
    ActionBar.LayoutParams layoutparams;
    /**
     * Holds the index most recently passed to getItemId; the click handler reads this rather than
     * its own position argument.
     */
    int pos;
    /**
     * Starts at -1 so the first row shown, index 0, counts as moving down the list and gets the
     * bottom-in animation.
     */
    private int lastPosition=-1;

    /**
     * All seventeen entries are the same icon. The length of this array is the row count, so names
     * and the click branches must cover the same seventeen indices.
     */
    int[] images = {R.drawable.links, R.drawable.links, R.drawable.links, R.drawable.links,
            R.drawable.links, R.drawable.links, R.drawable.links, R.drawable.links,
            R.drawable.links, R.drawable.links, R.drawable.links, R.drawable.links,
            R.drawable.links, R.drawable.links, R.drawable.links, R.drawable.links,
            R.drawable.links};

    /**
     * Parallel to images: entry i labels row i and pairs with the click branch for pos == i.
     */
    String names[] = new String[] {"भारत सरकार","महाराष्ट्र शासन","जिल्हाधिकारी कार्यालय लातूर","जिल्हा परिषद लातूर","लातूर महानगरपालिका",
    "लातूर पोलीस","महाराष्ट्र शासन निर्णय","मुंबई उच्च न्यायालय","आपले सरकार","MGNREGA",
            "स्वछ भारत मिशन ग्रामीण","प्रधानमंत्री आवास योजना ग्रामीण","राष्ट्रीय सूचना विज्ञान केंद्र","महाराष्ट पर्यटन (MTDC)","महा न्युज",
            "लाचलुचपत प्रतिबंधक विभाग","हवामान"};

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sanketsthale,container,false);

        // Runs on every view creation, so the title is set again whenever this fragment is shown.
        ActionBarTitleGravity();

        mlistview = (ListView) view.findViewById(R.id.listview);
        mlistview.setAdapter(new CustomAdapter());
        // A null divider removes the separator lines between rows.
        mlistview.setDivider(null);

        return view;
    }

    /**
     * Replaces the action bar content with a white, centred, 25sp TextView. The host must be an
     * AppCompatActivity with a support action bar, or the cast or the later calls fail.
     */
    private void ActionBarTitleGravity() {
        actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        textview = new TextView(getActivity().getApplicationContext());
        layoutparams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        textview.setLayoutParams(layoutparams);
        textview.setText("संकेतस्थळे");
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(25);
        textview.setTextColor(Color.WHITE);
        // setDisplayOptions with only this flag clears every other display option, so the title
        // and home affordance are hidden and only the custom view shows.
        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionbar.setCustomView(textview);
    }

    class CustomAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object getItem(int position) {
            // No item object is provided; nothing in this file reads items through the adapter.
            return null;
        }

        @Override
        public long getItemId(int i) {

            // Records the position as a side effect; the id returned is 0 for every row.
            pos=i;
            return 0;

        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and the recycled view is ignored. With a null
            // parent, the root layout_ attributes of the row layout are not applied.
            View myview = getLayoutInflater().inflate(R.layout.list_item1, null);

            CircleImageView image = (CircleImageView) myview.findViewById(R.id.image);
            TextView name = (TextView)myview.findViewById(R.id.name);

            image.setImageResource(images[i]);
            name.setText(names[i]);

            // Rows with a higher index than the last one drawn slide in from the bottom, otherwise
            // from the top. For example, after rows 0 to 6 are shown, lastPosition is 6; scrolling
            // back to row 2 gives 2 > 6 false, so it uses fromtop.
            Animation animation = AnimationUtils.loadAnimation(getActivity(),(i>lastPosition) ? R.anim.frombottom : R.anim.fromtop);
            myview.startAnimation(animation);
            lastPosition = i;

            // The listener is replaced on each getView call; every copy is identical, so whichever
            // was set last handles clicks.
            mlistview.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Each branch sends an ACTION_VIEW intent for one site, indexed 0 to 16 in the
                    // same order as names. A pos outside that range does nothing. If no installed
                    // app can view the URI, startActivity throws ActivityNotFoundException.
                    if (pos==0) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.india.gov.in/"));
                        getActivity().startActivity(intent);
                    }
                    else if (pos==1){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.maharashtra.gov.in/"));
                        getActivity().startActivity(intent);
                    }
                    else if (pos==2){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://latur.gov.in/"));
                        getActivity().startActivity(intent);
                    }
                    else if(pos==3){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.zplatur.gov.in/"));
                        getActivity().startActivity(intent);
                    }
                    else if(pos==4){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mclatur.org/"));
                        getActivity().startActivity(intent);
                    }
                    else if(pos==5){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.laturpolice.com/"));
                        getActivity().startActivity(intent);
                    }
                    else if(pos==6){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.maharashtra.gov.in/Site/Common/governmentResolutions.aspx/"));
                        getActivity().startActivity(intent);
                    }
                    else if(pos==7){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://bombayhighcourt.nic.in/"));
                        getActivity().startActivity(intent);
                    }
                    else if(pos==8){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://aaplesarkar.maharashtra.gov.in/"));
                        getActivity().startActivity(intent);
                    }
                    else if(pos==9){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.nrega.nic.in/"));
                        getActivity().startActivity(intent);
                    }
                    else if(pos==10){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.swachhbharatmission.gov.in/"));
                        getActivity().startActivity(intent);
                    }
                    else if(pos==11){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rural.nic.in/"));
                        getActivity().startActivity(intent);
                    }
                    else if(pos==12){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.nic.in/"));
                        getActivity().startActivity(intent);
                    }
                    else if(pos==13){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.maharashtratourism.gov.in/"));
                        getActivity().startActivity(intent);
                    }
                    else if(pos==14){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mahanews.gov.in/Home/MahaNewsHome.aspx"));
                        getActivity().startActivity(intent);
                    }
                    else if (pos==15){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://acbmaharashtra.gov.in/"));
                        getActivity().startActivity(intent);
                    }
                    else if (pos==16){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.imd.gov.in/"));
                        getActivity().startActivity(intent);
                    }
                }
            });

            return myview;
        }
    }
}
