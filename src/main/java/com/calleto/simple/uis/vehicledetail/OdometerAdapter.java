/*
 * RecyclerView adapter that shows one row per Odometer, with the year as a label and the reading
 * in an editable field. Edits go back through the holder's onTextChanged into the same Odometer
 * objects in the list the adapter holds. Because that list is not copied, whoever passed it in
 * sees the typed readings without any extra step. An unset reading is stored as 0 and shown as an
 * empty field.
 */
package com.calleto.simple.uis.vehicledetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calleto.simple.R;

import java.util.List;

public class OdometerAdapter extends RecyclerView.Adapter<OdometerAdapter.OdometerViewHolder> {
    private List<Odometer> odometers;

    public OdometerAdapter(List<Odometer> odometers) {
        this.odometers = odometers;
    }

    @Override
    public int getItemCount() {
        return odometers.size();
    }

    @Override
    public void onBindViewHolder(OdometerViewHolder holder, int position) {
        Odometer odometer = odometers.get(position);
        holder.txtYearNumber.setText(String.valueOf(odometer.getYear()));
        // A reading of 0 shows an empty field, and 12500 shows "12500". Calling setText also fires
        // the row's TextWatcher, which writes the shown value back into the same Odometer.
        holder.edtOdometer.setText(odometer.getContent() == 0 ? "" : String.valueOf(odometer.getContent()));
    }

    @Override
    public OdometerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_odometer, parent, false);
        return new OdometerViewHolder(view);
    }

    /**
     * This only swaps the list reference; the caller must call notifyDataSetChanged for the rows
     * to redraw.
     */
    public void setOdometers(List<Odometer> odometers) {
        this.odometers = odometers;
    }

    public class OdometerViewHolder extends RecyclerView.ViewHolder {
        TextView txtYearNumber;
        EditText edtOdometer;

        public OdometerViewHolder(View view) {
            super(view);
            // ButterKnife.bind creates the generated holder binding, which assigns both fields and
            // attaches the TextWatcher.
            ButterKnife.bind(this, view);
        }

        /**
         * Writes the reading into the Odometer at the holder's current adapter position. Empty
         * text stores 0, mirroring the 0-to-empty mapping in onBindViewHolder, and any other text
         * is parsed with Long.valueOf.
         */
        public void onTextChanged(CharSequence s) {
            Odometer odometer;
            if (edtOdometer.getText().toString().equals("")) {
                odometer = odometers.get(getAdapterPosition());
                odometer.setContent(0);
            } else {
                odometer = odometers.get(getAdapterPosition());
                odometer.setContent(Long.valueOf(edtOdometer.getText().toString()));
            }
        }
    }

}
