/*
 * Both onCreate and the menu handler put screens into the same R.id.fragment_container. The first
 * launch adds a screen, and every later choice replaces it, so the container never holds more than
 * one fragment.
 */
package com.privirel.zp_latur;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Launcher activity: hosts one screen at a time in R.id.fragment_container, Contact first, and
 * switches screens from the options menu.
 */
public class MainActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // previous screen itself, and adding here would put a second Contact on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new Contact()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        if (item.getItemId() == R.id.contact) {
            fragment = new Contact();
        } else if (item.getItemId() == R.id.sanketsthale) {
            fragment = new SanketSthale();
        } else if (item.getItemId() == R.id.toilet) {
            fragment = new Toilet();
        } else {
            // Ids not handled here go to the superclass, and its result tells the framework
            // whether the item was consumed.
            return super.onOptionsItemSelected(item);
        }
        // The transaction is not added to the back stack, so Back does not step through earlier
        // menu choices.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        return true;
    }
}
