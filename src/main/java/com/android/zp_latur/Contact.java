/*
 * Shows a scrolling list of contacts, each row with a call icon, a name and a subtitle, and opens
 * the phone dialer for the chosen row. onCreateView first replaces the action bar title, then
 * attaches CustomAdapter to the list. The adapter builds rows from three parallel arrays indexed
 * by row position, so those arrays must stay the same length. The click listener picks the number
 * to dial from the shared pos field.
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

public class Contact extends Fragment
{
    /**
     * List view found in onCreateView; getView uses it to register the click listener.
     */
    ListView mlistview;
    Animation animation;
    /**
     * Action bar fields are filled only by ActionBarTitleGravity.
     */
    ActionBar.LayoutParams layoutparams;
    TextView textview;
    ActionBar actionbar;
    /**
     * Row position shared between getItemId, which writes it, and the click listener, which reads
     * it.
     */
    int pos;
    private int lastPosition=-1;

    /**
     * Holds 23 entries, and its length alone sets the row count in getCount.
     */
    int images[] =   {R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,
                     R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,
                      R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,
                      R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,
                      R.drawable.call,R.drawable.call,R.drawable.call};


    /**
     * Also 23 entries; the trailing comma adds no element, so names[i] lines up with images[i].
     */
    String[] names = {"व्यक्ती १","व्यक्ती २","व्यक्ती ३",
            "व्यक्ती ४","व्यक्ती ५","व्यक्ती ६","व्यक्ती ७","व्यक्ती ८"
    ,"व्यक्ती ९","व्यक्ती १०","व्यक्ती ११","व्यक्ती १२",
            "व्यक्ती १३","व्यक्ती १४","व्यक्ती १५","व्यक्ती १६",
            "महिला हेल्पलाईन","बाल हेल्पलाईन","रुग्णवाहिका","जिल्हा पोलिस दल लातूर",
            "जिल्हा परिषद लातूर","जिल्हाधिकारी कार्यालय लातूर","अग्निशमन दल",};

    /**
     * Holds 16 labels and then 7 empty strings, so rows 16 to 22 show a blank subtitle while the
     * array keeps the same length of 23 as the other two.
     */
    String [] subname = {"समुपदेशक जि. प. लातूर","समुपदेशक देवणी","समुपदेशक औसा","समुपदेशक लातूर","समुपदेशक प. स. लातूर","समुपदेशक चाकूर",
    "समुपदेशक प. स. उदगीर","जिल्हास्तर लातूर","समुपदेशक रेणापूर",
            "समुपदेशक औसा","समुपदेशक निलंगा","समुपदेशक शिरूर अं.",
            "समुपदेशक अहमदपूर","समुपदेशक उदगीर/जळकोट","समुपदेशक चाकूर",
            "समुपदेशक देवणी","","","","","","","",};




    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned view.
     * The action bar is set up before the list, and setDivider(null) removes the lines between
     * rows.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.contact,container,false);
        ActionBarTitleGravity();
        mlistview = (ListView) view.findViewById(R.id.listview);
        CustomAdapter customAdapter = new CustomAdapter();
        mlistview.setAdapter(customAdapter);
        mlistview.setDivider(null);
        return view;
    }
    /**
     * Inner, non-static class, so it reads the outer arrays and writes the outer pos field
     * directly.
     */
    class CustomAdapter extends BaseAdapter
    {

        /**
         * getView also indexes names and subname with the same position, so each of them must have
         * at least as many entries as images or getView throws ArrayIndexOutOfBoundsException.
         */
        @Override
        public int getCount() {
            return images.length;
        }

        /**
         * No caller in this class reads the item, so no object is returned.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int pos) {
            // remembers the last queried position; the click listener dials by it
            Contact.this.pos=pos;
            // Every row reports id 0.
            return 0;
        }

        /**
         * Builds a fresh row on each call and ignores convertView. It fills the icon, name and
         * subtitle for the position and plays the leftside animation each time a row is built,
         * including when a row scrolls back into view.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {

            View listViewItem = getLayoutInflater().inflate(R.layout.list_item, null);
            CircleImageView circleImageView = (CircleImageView) listViewItem.findViewById(R.id.image);
            TextView textView= (TextView) listViewItem.findViewById(R.id.name);
            circleImageView.setImageResource(images[position]);
            textView.setText(names[position]);
            TextView subnameView = (TextView) listViewItem.findViewById(R.id.subname);
            subnameView.setText(subname[position]);
            Animation animation= AnimationUtils.loadAnimation(getActivity(),R.anim.leftside);
            listViewItem.startAnimation(animation);
            lastPosition=position;


            // The listener belongs to the whole list and is set again on every getView call, each
            // time replacing the previous one, so clicks are handled only after at least one row
            // has been built.
            mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
                {
                   // The number comes from the pos field, not from the clicked index i. The checks
                   // are separate ifs, but pos holds one value, so at most one branch runs, and a
                   // pos outside 0 to 22 dials nothing. ACTION_DIAL only opens the dialer with the
                   // number filled in; it does not place the call, so no call permission is used.
                   if(pos==0)
                   {
                       Intent callintent=new Intent(Intent.ACTION_DIAL);
                       callintent.setData(Uri.parse("tel:" + "+910000000001"));
                       getActivity().startActivity(callintent);
                   }
                    if(pos==1)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000002"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==2)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000003"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==3)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000004"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==4)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000005"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==5)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000006"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==6)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000007"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==7)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000008"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==8)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000009"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==9)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000010"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==10)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000011"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==11)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000012"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==12)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000013"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==13)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000014"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==14)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000015"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==15)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000016"));
                        getActivity().startActivity(callintent);
                    }
                    // Positions 16 to 18 dial short numbers with no country prefix; with pos 16
                    // the URI becomes "tel:181".
                    if(pos==16)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "181"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==17)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "1098"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==18)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "102"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==19)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000020"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==20)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000021"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==21)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000022"));
                        getActivity().startActivity(callintent);
                    }
                    if(pos==22)
                    {
                        Intent callintent=new Intent(Intent.ACTION_DIAL);
                        callintent.setData(Uri.parse("tel:" + "+910000000023"));
                        getActivity().startActivity(callintent);
                    }

                }
            });
            return listViewItem;
        }
    }
    /**
     * Requires the host activity to be an AppCompatActivity with a support action bar; otherwise
     * the cast or the call on actionbar fails. A MATCH_PARENT width lets Gravity.CENTER center the
     * text across the whole bar. setTextSize(25) uses scaled pixels.
     */
    private void ActionBarTitleGravity()
    {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        actionbar=activity.getSupportActionBar();
        textview=new TextView(getActivity().getApplicationContext());
        layoutparams=new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);
        textview.setLayoutParams(layoutparams);
        textview.setText("संपर्क");
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(25);
        textview.setTextColor(Color.WHITE);
        // Setting only DISPLAY_SHOW_CUSTOM clears the other display flags, such as the title, so
        // only the custom view is shown.
        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionbar.setCustomView(textview);
    }

}
