/*
 * Shows a list of places as address rows in a RecyclerView and reports the name of a tapped row,
 * with a caller-chosen source type, to a registered listener. setPlaces and setAddresses copy the
 * new list and force every row to be rebuilt. The view holder reads the adapter's current list and
 * source type at tap time, not at bind time.
 */
package com.calleto.simple.uis.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleto.simple.R;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.SearchLocationViewHolder> {
    private SearchLocationItemClickListener itemClickListener;
    private List<PlaceItem> places;
    private RecyclerView recyclerView;

    /**
     * Passed back unchanged with every click so the listener can tell which search produced it;
     * rows are drawn the same for any value.
     */
    private int sourceType;

    /**
     * Keeps the given list itself, not a copy, unlike setPlaces.
     */
    public SearchLocationAdapter(Context context, List<PlaceItem> places, int sourceType) {
        this.places = places;
        this.sourceType = sourceType;
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    /**
     * Empties the recycled holder pool before the full rebind so no holder from the old data is
     * reused. The pool is skipped until the adapter has been attached and recyclerView is known.
     */
    public void notifyUpdateData() {
        if (recyclerView != null) {
            recyclerView.getRecycledViewPool().clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Recorded so notifyUpdateData can reach the view pool.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(SearchLocationViewHolder holder, int position) {
        if (places != null && places.size() > position) {
            PlaceItem onPlaceItem = places.get(position);
            // A null entry renders as an empty row rather than failing.
            String address = onPlaceItem != null ? onPlaceItem.getName() : "";
            holder.txtAddress.setText(address);
        }
    }

    @Override
    public SearchLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_search_location, parent, false);
        return new SearchLocationViewHolder(view);
    }

    /**
     * The list is replaced and redrawn before sourceType changes, but binding never reads
     * sourceType, so only later clicks see the new value.
     */
    public void setAddresses(List<PlaceItem> places, int sourceType) {
        setPlaces(places);
        this.sourceType = sourceType;
    }

    public void setOnItemClickListener(SearchLocationItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPlaces(List<PlaceItem> places) {
        // Copies the list so later edits to the caller's list cannot change rows without a notify;
        // a null list throws NullPointerException here.
        this.places = new ArrayList<>(places);
        this.notifyUpdateData();
    }

    public class SearchLocationViewHolder extends RecyclerView.ViewHolder {
        TextView txtAddress;

        public SearchLocationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onItemClick() {
            int position = getAdapterPosition();
            // position is NO_POSITION (-1) while a pending layout has not bound this holder yet
            if (position >= 0 && places != null && places.size() > position) {
                PlaceItem placeItem = places.get(position);
                if (itemClickListener != null && placeItem != null) {
                    // Sends the name, not the PlaceItem, so the listener gets the same string the
                    // row displays.
                    itemClickListener.onItemClick(placeItem.getName(), sourceType);
                }
            }
        }
    }

    public interface SearchLocationItemClickListener {
        void onItemClick(String address, int sourceType);
    }
}
