/*
 * Binds CardViewAdapter into an expandable list of the PlaceHolderView library. It uses the same
 * card_view_item layout, the same field copying and the same six click handlers as the swipe
 * binders. Instead of swipe events it adds a toggle: tapping the card's root view expands or
 * collapses it, and the adapter is told nothing about the change. Resolution again runs the
 * adapter's onResolved after bindViews has filled its fields. Its unbind is empty, so the adapter
 * keeps its view references and the resolver stays attached.
 */
package com.calleto.simple.uis.home.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.mindorks.placeholderview.ExpandableViewBinder;
import com.mindorks.placeholderview.annotations.Keep;
import com.calleto.simple.R;

@Keep
public class CardViewAdapter$ExpandableViewBinder extends ExpandableViewBinder<com.calleto.simple.uis.home.adapter.CardViewAdapter, View> {
    public CardViewAdapter$ExpandableViewBinder(CardViewAdapter cardViewAdapter) {
        // The layout and nullable flag are the same as in the other binders; the two extra
        // booleans are ExpandableViewBinder settings, both passed as false here.
        super(cardViewAdapter, R.layout.card_view_item, true, false, false);
    }

    @Override
    @Deprecated
    protected void bindAnimation(int width, int height, View view) {
    }

    /**
     * Parent and child positions are ignored; only bindViewPosition stores a position in the
     * adapter.
     */
    @Override
    protected void bindChildPosition(int position) {
    }

    /**
     * Listeners sit on child ids, so a tap on one of these action areas runs its own handler and
     * does not reach the whole-card toggle set in bindToggle.
     */
    @Override
    protected void bindClick(final CardViewAdapter cardViewAdapter, View view) {
        view.findViewById(R.id.traject_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewAdapter.onMapSelect();
            }
        });
        view.findViewById(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewAdapter.onEditSelect();
            }
        });
        view.findViewById(R.id.drive_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewAdapter.onDriveSelect();
            }
        });
        view.findViewById(R.id.btn_add_vehicle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewAdapter.onAddVehicleClick();
            }
        });
        view.findViewById(R.id.trash_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewAdapter.onTrashSelect();
            }
        });
        view.findViewById(R.id.address_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewAdapter.onAddressLayoutClick();
            }
        });
    }

    /**
     * Expanding and collapsing change no adapter state; neither hook calls into the adapter.
     */
    @Override
    protected void bindCollapse(CardViewAdapter cardViewAdapter) {
    }

    @Override
    protected void bindExpand(CardViewAdapter cardViewAdapter) {
    }

    @Override
    protected void bindLongClick(CardViewAdapter cardViewAdapter, View view) {
    }

    @Override
    protected void bindParentPosition(int position) {
    }

    /**
     * The toggle replaces any click listener already set on the view passed in. It reads
     * isExpanded() at click time, so taps alternate: a collapsed card expands on the first tap and
     * collapses on the next.
     */
    @Override
    protected void bindToggle(CardViewAdapter cardViewAdapter, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CardViewAdapter$ExpandableViewBinder.this.isExpanded()) {
                    CardViewAdapter$ExpandableViewBinder.this.collapse();
                } else {
                    CardViewAdapter$ExpandableViewBinder.this.expand();
                }
            }
        });
    }

    /**
     * Position is copied into the adapter's mPosition on each bind.
     */
    @Override
    protected void bindViewPosition(CardViewAdapter cardViewAdapter, int position) {
        cardViewAdapter.mPosition = position;
    }

    /**
     * Field copying matches the swipe binders exactly. A missing id leaves its field null, and a
     * wrong widget type throws ClassCastException at the cast.
     */
    @Override
    protected void bindViews(CardViewAdapter cardViewAdapter, View view) {
        cardViewAdapter.rootView = view.findViewById(R.id.root_view);
        cardViewAdapter.cardView = (CardView) view.findViewById(R.id.card_view_trip);
        cardViewAdapter.cardContainerView = view.findViewById(R.id.container_cart_layout);
        cardViewAdapter.tripMap = (MapView) view.findViewById(R.id.trip_map);
        cardViewAdapter.editMemoView = view.findViewById(R.id.trip_memo_layout);
        cardViewAdapter.lineMemoLayout = view.findViewById(R.id.layout_line_top);
        cardViewAdapter.parkingEdt = (EditText) view.findViewById(R.id.edt_parking);
        cardViewAdapter.tollsEdt = (EditText) view.findViewById(R.id.edt_tolls);
        cardViewAdapter.memoEdt = (EditText) view.findViewById(R.id.edt_memo);
        cardViewAdapter.tripDate = (TextView) view.findViewById(R.id.trip_date_tv);
        cardViewAdapter.tripMiles = (TextView) view.findViewById(R.id.trip_mile_tv);
        cardViewAdapter.tripMilesUnit = (TextView) view.findViewById(R.id.trip_unit_tv);
        cardViewAdapter.tripDedution = (TextView) view.findViewById(R.id.trip_dedution_tv);
        cardViewAdapter.startAddress = (TextView) view.findViewById(R.id.trip_start_address_tv);
        cardViewAdapter.endAddress = (TextView) view.findViewById(R.id.trip_end_address_tv);
        cardViewAdapter.startTime = (TextView) view.findViewById(R.id.trip_start_time_tv);
        cardViewAdapter.endTime = (TextView) view.findViewById(R.id.trip_end_time_tv);
        cardViewAdapter.trajectBtn = (ImageButton) view.findViewById(R.id.traject_btn);
        cardViewAdapter.trajectLine = view.findViewById(R.id.traject_line);
        cardViewAdapter.editBtn = (ImageButton) view.findViewById(R.id.edit_btn);
        cardViewAdapter.editLine = view.findViewById(R.id.edit_line);
        cardViewAdapter.driveBtn = (ImageButton) view.findViewById(R.id.drive_btn);
        cardViewAdapter.driveLine = view.findViewById(R.id.drive_line);
        cardViewAdapter.trashBtn = (ImageButton) view.findViewById(R.id.trash_btn);
        cardViewAdapter.trashLine = view.findViewById(R.id.trash_line);
        cardViewAdapter.layoutAddVehicle = view.findViewById(R.id.layout_add_vehicle);
        cardViewAdapter.layoutAddress = view.findViewById(R.id.address_layout);
        cardViewAdapter.recyclerViewVehicle = (RecyclerView) view.findViewById(R.id.recycler_view_vehicle);
        cardViewAdapter.layoutContent = view.findViewById(R.id.layout_content);
    }

    @Override
    protected void recycleView() {
        CardViewAdapter resolver = getResolver();
    }

    /**
     * onResolved runs initView and then updateTripData, and both read the fields filled in
     * bindViews, so binding must come before resolution.
     */
    @Override
    protected void resolveView(CardViewAdapter cardViewAdapter) {
        cardViewAdapter.onResolved();
    }

    /**
     * Unlike the other binders, nothing is cleared here, so the adapter keeps references to this
     * card's views.
     */
    @Override
    @Deprecated
    protected void unbind() {
    }
}
