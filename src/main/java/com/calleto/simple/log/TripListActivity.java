/*
 * Lists the trips held by TrackEngine and opens MapsActivity for the tapped one. The adapter is
 * backed by the list returned from getTrips. A tap passes only the row position, and MapsActivity
 * uses it to index getTrips again.
 */
package com.calleto.simple.log;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.calleto.core.engine.data.SimpleDriveInfo;
import com.calleto.core.engine.TrackEngine;
import com.calleto.simple.R;

import java.util.List;

public class TripListActivity extends AppCompatActivity {
    ListView tripListView;
    ArrayAdapter<SimpleDriveInfo> tripAdapter;
    /**
     * Backing list of the adapter; ArrayAdapter with simple_list_item_1 shows each trip by its
     * toString text.
     */
    List<SimpleDriveInfo> trips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_activity_trip_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(view -> Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show());

        TrackEngine trackEngine = TrackEngine.getInstance(getApplicationContext());
        trips = trackEngine.getTrips();

        tripListView = (ListView) findViewById(R.id.listview);
        tripAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, trips);
        tripListView.setAdapter(tripAdapter);

        // position is the row index, which equals the trip's index in trips since the list adds no
        // headers. MapsActivity looks the trip up again by that number, so both lookups rely on
        // getTrips keeping the same order.
        tripListView.setOnItemClickListener((parent, itemView, position, id) -> {
            Intent i = new Intent(getBaseContext(), MapsActivity.class);
            // pass the position of the trip in the list
            i.putExtra("index", position);
            startActivity(i);
        });
    }

}
