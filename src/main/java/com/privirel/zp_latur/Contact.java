/*
 * Shows a scrolling list of 23 contacts, each row an icon, a name and a second line, and opens the
 * phone dialer with that contact's number when a row is tapped. onCreateView first puts a centered
 * custom title into the host activity's action bar, then binds CustomAdapter to the list. The
 * adapter reads the three parallel arrays by row index. Its click listener picks the number from
 * pos, a field that getItemId writes and the listener reads. ACTION_DIAL only fills in the dialer,
 * and the user still has to press call.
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

public class Contact extends Fragment
{
    /**
     * Row icons. Their count is the row count, because getCount returns images.length, so names
     * and subname need at least as many entries or getView throws ArrayIndexOutOfBoundsException
     * for the extra rows. All three arrays hold 23 entries (indices 0 to 22), which matches the
     * branches in the click listener.
     */
    int[] images= {R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call
            ,R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call
            ,R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call
            ,R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call,R.drawable.call
    };

    /**
     * Row titles, matched to images and subname by index. Indices 16 to 18 are the rows dialed
     * with short numbers.
     */
    String[] names = {"नमुना नाव १","नमुना नाव २","नमुना नाव ३","नमुना नाव ४"
            ,"नमुना नाव ५","नमुना नाव ६","नमुना नाव ७","नमुना नाव ८","नमुना नाव ९","नमुना नाव १०","नमुना नाव ११"
            ,"नमुना नाव १२","नमुना नाव १३","नमुना नाव १४","नमुना नाव १५","नमुना नाव १६","महिला हेल्पलाईन","बाल हेल्पलाईन"
            ,"रुग्णवाहिका","जिल्हा पोलिस दल लातूर","जिल्हा परिषद लातूर","जिल्हाधिकारी कार्यालय लातूर","अग्निशमन दल"
    };

    /**
     * Second line of each row. The last seven entries (indices 16 to 22) are empty strings, so
     * those rows show only a name.
     */
    String[] subname = {"समुपदेशक जि. प. लातूर","समुपदेशक देवणी","समुपदेशक औसा","समुपदेशक लातूर","समुपदेशक प. स. लातूर"
            ,"समुपदेशक चाकूर","समुपदेशक प. स. उदगीर","जिल्हास्तर लातूर","समुपदेशक रेणापूर","समुपदेशक औसा","समुपदेशक निलंगा"
            ,"समुपदेशक शिरूर अं.","समुपदेशक अहमदपूर","समुपदेशक उदगीर/जळकोट","समुपदेशक चाकूर","समुपदेशक देवणी","","","","","","",""
    };

    /**
     * Assigned in onCreateView before the adapter is set, so it is non-null whenever getView runs.
     */
    ListView mlistview;
    /**
     * Index of the tapped row, shared between CustomAdapter.getItemId and the click listener. It
     * starts at 0.
     */
    int pos;
    TextView textview;
    ActionBar actionbar;
    ActionBar.LayoutParams layoutparams;
    Animation animation;
    /**
     * Index of the last row bound in getView. -1 means no row has been bound yet.
     */
    private int lastPosition = -1;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view =  inflater.inflate(R.layout.contact,container,false);

        // Needs the fragment to be attached to an AppCompatActivity with a support action bar, or
        // the cast or the setCustomView call fails.
        ActionBarTitleGravity();

        mlistview = (ListView)view.findViewById(R.id.listview);
        CustomAdapter mAdapter = new CustomAdapter();
        mlistview.setAdapter(mAdapter);
        // A null divider removes the separator lines between rows.
        mlistview.setDivider(null);

        return view;
    }

    /**
     * Replaces the action bar's title with a white 25sp TextView centered across the full width of
     * the bar.
     */
    private void ActionBarTitleGravity() {

        actionbar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        // Built with the application context, so the view takes no theme from the activity; color
        // and size are set explicitly below.
        textview = new TextView(getActivity().getApplicationContext());
        layoutparams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);
        textview.setLayoutParams(layoutparams);
        textview.setText("संपर्क");
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(25);
        textview.setTextColor(Color.WHITE);
        // setDisplayOptions with a single flag clears every other option, so the default title and
        // home indicator are hidden and only the custom view shows.
        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionbar.setCustomView(textview);

}

    /**
     * Binds row i of the list to images[i], names[i] and subname[i]. The only state it keeps is
     * lastPosition and the shared pos field.
     */
    class CustomAdapter extends BaseAdapter
    {

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed; row data reaches the list only through getView.
            return null;
        }

        @Override
        public long getItemId(int position) {

            // the list asks for the id of a clicked row; the click listener reads it from pos
            pos = position;

            // Every row reports the same id, 0, so the id passed to onItemClick carries no row
            // information.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

           // A fresh row view is inflated on every call and the recycled view passed in is not
           // reused, so each bound row starts from the layout's defaults.
           view = getLayoutInflater().inflate(R.layout.list_item,null);

            CircleImageView imageview = (CircleImageView)view.findViewById(R.id.image);
            TextView name = (TextView)view.findViewById(R.id.name);
            imageview.setImageResource(images[position]);
            name.setText(names[position]);
            TextView subnameView = (TextView)view.findViewById(R.id.subname);
            subnameView.setText(subname[position]);

            // Both outcomes of the comparison load R.anim.leftside, so every bound row slides in
            // the same way whether the list is scrolled down or up.
            Animation animation = AnimationUtils.loadAnimation(getActivity(),(position > lastPosition) ?R.anim.leftside:R.anim.leftside);
            view.startAnimation(animation);
            // Kept so the next call can compare its index with the previous one.
            lastPosition = position;

            // Each getView call sets the list's listener again, replacing the previous one. The
            // copies all behave the same, since each reads only the shared pos field.
            mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Branches on pos, not on the position argument. Every if is tested, but only
                    // the branch equal to pos runs, and a pos outside 0 to 22 opens nothing. Each
                    // branch builds an ACTION_DIAL intent with a tel: URI and starts it through
                    // the host activity.
                    if(pos==0)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000001"));
                        getActivity().startActivity(i);
                    }

                    if(pos==1)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000002"));
                        getActivity().startActivity(i);
                    }
                    if(pos==2)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000003"));
                        getActivity().startActivity(i);
                    }
                    if(pos==3)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000004"));
                        getActivity().startActivity(i);
                    }
                    if(pos==4)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000005"));
                        getActivity().startActivity(i);
                    }
                    if(pos==5)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000006"));
                        getActivity().startActivity(i);
                    }
                    if(pos==6)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000007"));
                        getActivity().startActivity(i);
                    }
                    if(pos==7)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000008"));
                        getActivity().startActivity(i);
                    }
                    if(pos==8)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000009"));
                        getActivity().startActivity(i);
                    }
                    if(pos==9)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000010"));
                        getActivity().startActivity(i);
                    }
                    if(pos==10)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000011"));
                        getActivity().startActivity(i);
                    }
                    if(pos==11)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000012"));
                        getActivity().startActivity(i);
                    }
                    if(pos==12)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000013"));
                        getActivity().startActivity(i);
                    }
                    if(pos==13)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000014"));
                        getActivity().startActivity(i);
                    }
                    if(pos==14)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000015"));
                        getActivity().startActivity(i);
                    }
                    if(pos==15)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000016"));
                        getActivity().startActivity(i);
                    }
                    if(pos==16)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        // The helplines use short numbers, dialed without the +91 prefix.
                        i.setData(Uri.parse("tel:181"));
                        getActivity().startActivity(i);
                    }
                    if(pos==17)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:1098"));
                        getActivity().startActivity(i);
                    }
                    if(pos==18)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:102"));
                        getActivity().startActivity(i);
                    }
                    if(pos==19)
                    {
                        // From row 19 on, numbers return to the +91 form used by rows 0 to 15.
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000020"));
                        getActivity().startActivity(i);
                    }
                    if(pos==20)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000021"));
                        getActivity().startActivity(i);
                    }
                    if(pos==21)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000022"));
                        getActivity().startActivity(i);
                    }
                    if(pos==22)
                    {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:+910000000023"));
                        getActivity().startActivity(i);
                    }
                }
            });

            // The returned row is already filled in and animating; the list places it at position.
            return view;
        }
    }
}
