/*
 * Shows the in-memory application log in a list that refreshes as entries arrive. onCreate
 * registers this activity as the single static AppLog listener and binds an adapter directly to
 * AppLog.logs. Because of that, onNewLog only has to tell the adapter that the shared list
 * changed. onDestroy unregisters the activity, and a button handler opens the trip list.
 */
package com.calleto.simple.log;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.calleto.core.engine.data.LogEntry;
import com.calleto.core.engine.util.AppLog;
import com.calleto.core.engine.util.LogListener;
import com.calleto.core.engine.util.PermissionHelper;
import com.calleto.simple.R;

import io.fabric.sdk.android.Fabric;

public class ScrollingActivity extends AppCompatActivity implements LogListener {

    protected ArrayAdapter<LogEntry> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.log_activity_scrolling);
        ListView listview = (ListView) findViewById(R.id.listview);
        AppLog.listener = this;
        // The adapter wraps AppLog.logs itself, so entries added elsewhere show up once
        // notifyDataSetChanged runs.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, AppLog.logs);
        listview.setAdapter(adapter);
    }

    @Override
    public void onNewLog(LogEntry log) {
        // The notification is posted to the UI thread because adapter changes must happen there,
        // whatever thread delivered the log.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadTrips() {
        // intentionally empty
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean validPreconditions = PermissionHelper.checkRequiredPermissions(this);
        if (validPreconditions) {
            this.loadTrips();
        }
    }

    public void onTripView(View view) {
        Intent intent = new Intent(getBaseContext(), TripListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Clearing only when the listener is still this instance keeps a newer instance that
        // registered afterwards from being unhooked.
        if (AppLog.listener == this) {
            AppLog.listener = null;
        }
        super.onDestroy();
    }
}
