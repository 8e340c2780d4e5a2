/*
 * Binds a CardViewAdapter to one card of a non-directional swipe stack from the PlaceHolderView
 * library. The card_view_item layout is inflated and its children are copied into the adapter's
 * package-private view fields. Six action areas get click handlers, and swipe begin, state and
 * completion events are forwarded to adapter methods that relay them to the home-screen listener.
 * resolveView triggers the adapter's onResolved, which reads the copied fields, so binding must
 * come first. unbind clears the same fields and detaches the resolver when the binder is nullable.
 */
package com.calleto.simple.uis.home.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.SwipeViewBinder;
import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.SwipeDecor;
import com.calleto.simple.R;

@Keep
public class CardViewAdapter$SwipeViewBinder extends SwipeViewBinder<com.calleto.simple.uis.home.adapter.CardViewAdapter, SwipePlaceHolderView.FrameView, SwipePlaceHolderView.SwipeOption, SwipeDecor> {
    /**
     * Passing the adapter makes it the target of every getResolver() call; true is the nullable
     * flag that unbind tests before clearing anything.
     */
    public CardViewAdapter$SwipeViewBinder(CardViewAdapter cardViewAdapter) {
        super(cardViewAdapter, R.layout.card_view_item, true);
    }

    /**
     * Handlers close over the cardViewAdapter parameter. If any of the six ids is absent from the
     * layout, findViewById returns null and this method throws.
     */
    @Override
    protected void bindClick(final CardViewAdapter cardViewAdapter, SwipePlaceHolderView.FrameView frameView) {
        frameView.findViewById(R.id.traject_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewAdapter.onMapSelect();
            }
        });
        // Edit switches the card to memo editing and tells the listener; drive, next, does the
        // same for choosing a vehicle.
        frameView.findViewById(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewAdapter.onEditSelect();
            }
        });
        frameView.findViewById(R.id.drive_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewAdapter.onDriveSelect();
            }
        });
        frameView.findViewById(R.id.btn_add_vehicle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewAdapter.onAddVehicleClick();
            }
        });
        // Trash leaves the card's mode unchanged and only asks the listener to delete the trip.
        frameView.findViewById(R.id.trash_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewAdapter.onTrashSelect();
            }
        });
        frameView.findViewById(R.id.address_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewAdapter.onAddressLayoutClick();
            }
        });
    }

    @Override
    protected void bindLongClick(CardViewAdapter cardViewAdapter, SwipePlaceHolderView.FrameView frameView) {
    }

    /**
     * Hooks without an adapter argument use getResolver(), which is null once unbind has run on a
     * nullable binder. The cancel reaches the listener only when the adapter has one.
     */
    @Override
    protected void bindSwipeCancelState() {
        getResolver().onSwipeCancelState();
    }

    @Override
    protected void bindSwipeHead(CardViewAdapter cardViewAdapter) {
        cardViewAdapter.onSwipeHead();
    }

    /**
     * Completed swipes report the trip: in as business, out (bindSwipeOut) as personal. Either one
     * reports a tutorial selection instead when the adapter holds fake data.
     */
    @Override
    protected void bindSwipeIn(CardViewAdapter cardViewAdapter) {
        cardViewAdapter.onSwipeIn();
    }

    /**
     * Begin and state hooks record in the adapter which side the card is heading to.
     * bindSwipeSelectState then reports that side, or the default false if no hook has fired.
     */
    @Override
    protected void bindSwipeInBegin() {
        getResolver().onSwipeInBegin();
    }

    @Override
    protected void bindSwipeInState() {
        getResolver().onSwipeInState();
    }

    @Override
    protected void bindSwipeOut(CardViewAdapter cardViewAdapter) {
        cardViewAdapter.onSwipedOut();
    }

    @Override
    protected void bindSwipeOutBegin() {
        getResolver().onSwipeOutBegin();
    }

    @Override
    protected void bindSwipeOutState() {
        getResolver().onSwipeOutState();
    }

    @Override
    protected void bindSwipeSelectState() {
        getResolver().onSwipeSelectState();
    }

    /**
     * Keeps the whole frame in the adapter's view field, alongside the children stored by
     * bindViews; unbind nulls it too.
     */
    @Override
    protected void bindSwipeView(SwipePlaceHolderView.FrameView frameView) {
        ((CardViewAdapter) getResolver()).view = frameView;
    }

    /**
     * The adapter's mPosition is overwritten with the current position on every bind.
     */
    @Override
    protected void bindViewPosition(CardViewAdapter cardViewAdapter, int position) {
        cardViewAdapter.mPosition = position;
    }

    /**
     * Casts must match the widget types in card_view_item. The adapter's initView dereferences the
     * tab buttons, the input fields, cardView and recyclerViewVehicle without null checks, so each
     * of these ids must exist.
     */
    @Override
    protected void bindViews(CardViewAdapter cardViewAdapter, SwipePlaceHolderView.FrameView frameView) {
        cardViewAdapter.rootView = frameView.findViewById(R.id.root_view);
        cardViewAdapter.cardView = (CardView) frameView.findViewById(R.id.card_view_trip);
        cardViewAdapter.cardContainerView = frameView.findViewById(R.id.container_cart_layout);
        cardViewAdapter.tripMap = (MapView) frameView.findViewById(R.id.trip_map);
        cardViewAdapter.editMemoView = frameView.findViewById(R.id.trip_memo_layout);
        cardViewAdapter.lineMemoLayout = frameView.findViewById(R.id.layout_line_top);
        cardViewAdapter.parkingEdt = (EditText) frameView.findViewById(R.id.edt_parking);
        cardViewAdapter.tollsEdt = (EditText) frameView.findViewById(R.id.edt_tolls);
        cardViewAdapter.memoEdt = (EditText) frameView.findViewById(R.id.edt_memo);
        cardViewAdapter.tripDate = (TextView) frameView.findViewById(R.id.trip_date_tv);
        cardViewAdapter.tripMiles = (TextView) frameView.findViewById(R.id.trip_mile_tv);
        cardViewAdapter.tripMilesUnit = (TextView) frameView.findViewById(R.id.trip_unit_tv);
        cardViewAdapter.tripDedution = (TextView) frameView.findViewById(R.id.trip_dedution_tv);
        cardViewAdapter.startAddress = (TextView) frameView.findViewById(R.id.trip_start_address_tv);
        cardViewAdapter.endAddress = (TextView) frameView.findViewById(R.id.trip_end_address_tv);
        cardViewAdapter.startTime = (TextView) frameView.findViewById(R.id.trip_start_time_tv);
        cardViewAdapter.endTime = (TextView) frameView.findViewById(R.id.trip_end_time_tv);
        cardViewAdapter.trajectBtn = (ImageButton) frameView.findViewById(R.id.traject_btn);
        cardViewAdapter.trajectLine = frameView.findViewById(R.id.traject_line);
        cardViewAdapter.editBtn = (ImageButton) frameView.findViewById(R.id.edit_btn);
        cardViewAdapter.editLine = frameView.findViewById(R.id.edit_line);
        cardViewAdapter.driveBtn = (ImageButton) frameView.findViewById(R.id.drive_btn);
        cardViewAdapter.driveLine = frameView.findViewById(R.id.drive_line);
        cardViewAdapter.trashBtn = (ImageButton) frameView.findViewById(R.id.trash_btn);
        cardViewAdapter.trashLine = frameView.findViewById(R.id.trash_line);
        cardViewAdapter.layoutAddVehicle = frameView.findViewById(R.id.layout_add_vehicle);
        cardViewAdapter.layoutAddress = frameView.findViewById(R.id.address_layout);
        cardViewAdapter.recyclerViewVehicle = (RecyclerView) frameView.findViewById(R.id.recycler_view_vehicle);
        cardViewAdapter.layoutContent = frameView.findViewById(R.id.layout_content);
    }

    @Override
    protected void recycleView() {
        CardViewAdapter resolver = getResolver();
    }

    /**
     * onResolved first wires the inputs and tab colours, then writes the trip values into the
     * fields bound above.
     */
    @Override
    protected void resolveView(CardViewAdapter cardViewAdapter) {
        cardViewAdapter.onResolved();
    }

    /**
     * Nothing is cleared unless a resolver is still attached and the binder is nullable, which the
     * constructor sets to true.
     */
    @Override
    protected void unbind() {
        CardViewAdapter resolver = getResolver();
        boolean isNullable = isNullable();
        if (resolver != null && isNullable) {
            resolver.rootView = null;
            resolver.cardView = null;
            resolver.cardContainerView = null;
            resolver.tripMap = null;
            resolver.editMemoView = null;
            resolver.lineMemoLayout = null;
            resolver.parkingEdt = null;
            resolver.tollsEdt = null;
            resolver.memoEdt = null;
            resolver.tripDate = null;
            resolver.tripMiles = null;
            resolver.tripMilesUnit = null;
            resolver.tripDedution = null;
            resolver.startAddress = null;
            resolver.endAddress = null;
            resolver.startTime = null;
            resolver.endTime = null;
            resolver.trajectBtn = null;
            resolver.trajectLine = null;
            resolver.editBtn = null;
            resolver.editLine = null;
            resolver.driveBtn = null;
            resolver.driveLine = null;
            resolver.trashBtn = null;
            resolver.trashLine = null;
            resolver.layoutAddVehicle = null;
            resolver.layoutAddress = null;
            resolver.recyclerViewVehicle = null;
            resolver.layoutContent = null;
            // The swipe frame from bindSwipeView is dropped along with the child views.
            resolver.view = null;
            // From here on, getResolver() returns null; only the click listeners still reference
            // the adapter.
            setResolver(null);
            setAnimationResolver(null);
        }
    }
}
