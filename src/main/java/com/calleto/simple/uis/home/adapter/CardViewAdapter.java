/*
 * Drives one trip card. Binders fill its view fields, then onResolved sets up the tab colours,
 * money inputs and vehicle list and paints the trip's date, distance, deduction, addresses, times
 * and route map. Three tab buttons switch the card body between map, memo editing and vehicle
 * choice. Swipe callbacks are relayed to a HomeTripListener, with fake data routed to tutorial
 * callbacks instead. Edits to parking, tolls, memo and vehicle are written straight into the Trip
 * object. Call setTripData, setVerhicles and setCardHeigh before the card is resolved, because
 * onResolved reads what they store.
 */
package com.calleto.simple.uis.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.location.Location;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.calleto.simple.R;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.uis.home.listener.HomeTripListener;
import com.calleto.simple.uis.location.LocationActivity;
import com.calleto.simple.uis.vehicledetail.VehicleDetailActivity;

import java.util.List;
import java.util.Locale;

public class CardViewAdapter {

    /**
     * Card-body modes chosen by the tabs: MAP shows the route map and addresses, EDIT shows the
     * parking, tolls and memo inputs with the addresses, and ADD_DRIVE shows only the vehicle
     * picker.
     */
    public enum ViewMode {
        MAP,
        EDIT,
        ADD_DRIVE
    }

    /**
     * Symbol first, then the amount with two decimals; it is used with Locale.US, so "$" and 3.5
     * give "$3.50" with a dot separator.
     */
    private static final String FORMAT_MONEY_NUMBER = "%s%.2f";

    private Context context;
    private HomeTripListener cardViewListener;

    /**
     * Resolved once in the constructor and used as the prefix for hints, money inputs and the
     * deduction text.
     */
    private String currencySymbol;

    /**
     * Side of the last real swipe: set true by an out (personal) begin or state event, false by an
     * in (business) one, and read by onSwipeSelectState.
     */
    private boolean personalCategorySelected = false;
    /**
     * These package-private view fields are filled by a binder's bindViews and nulled by its
     * unbind; every method below that touches them must run between the two.
     */
    View rootView;
    CardView cardView;
    View cardContainerView;
    MapView tripMap;

    // Edit Layout
    View editMemoView;
    View lineMemoLayout;
    EditText parkingEdt;
    EditText tollsEdt;
    EditText memoEdt;
    TextView tripDate;
    TextView tripMiles;
    TextView tripMilesUnit;
    TextView tripDedution;
    TextView startAddress;
    TextView endAddress;
    TextView startTime;
    TextView endTime;

    ImageButton trajectBtn;
    View trajectLine;
    ImageButton editBtn;
    View editLine;
    ImageButton driveBtn;
    View driveLine;
    ImageButton trashBtn;
    View trashLine;
    View layoutAddVehicle;
    View layoutAddress;
    RecyclerView recyclerViewVehicle;
    View layoutContent;

    /**
     * Created on the first updateDataVehicle call that has vehicles, then reused with new lists.
     */
    private VehicleAdapter vehicleAdapter;
    private List<Vehicle> vehicles;

    /**
     * Both are resolved from the theme in initView. selectColor also colours the route polyline,
     * so initView must run before the map callback.
     */
    private int selectColor;
    private int unSelectColor;

    private static float MAP_ZOOM_MAX = 3.0f;
    private static float MAP_ZOOM_MIN = 21.0f;

    /**
     * Set by setTripData before resolution; input watchers and the vehicle picker write edits
     * straight back into this object.
     */
    private Trip tripData;
    /**
     * Whole swipe frame from bindSwipeView, and list position from bindViewPosition.
     */
    View view;
    int mPosition;

    /**
     * 0 means no height was supplied, and resizeLayoutParamCardView falls back to a screen-based
     * height.
     */
    private int cardHeigh = 0;
    /**
     * True for a fake-data card: its tab buttons are made non-clickable and swipes go to the
     * tutorial callbacks.
     */
    private boolean isDataFake = false;

    private int viewHeigh = 0;
    private int viewWidth = 0;

    public CardViewAdapter(Context context, HomeTripListener cardViewListener) {
        this.context = context;
        this.cardViewListener = cardViewListener;
        this.currencySymbol = ResourceHelper.getCurrencySymbol(this.context);
    }

    /**
     * Uses the default locale with one decimal, so 12.34 becomes "12.3", and the separator may be
     * a comma in some locales.
     */
    private String deductionString(double deduction) {
        return String.format("%.1f", deduction);
    }

    /**
     * Runs on every resolution: it sets theme colours, card size, touch handling and the starting
     * mode, then attaches the input watchers. Each call adds another set of watchers to the same
     * EditTexts.
     */
    private void initView(Context context) {
        if (isDataFake) {
            trajectBtn.setClickable(false);
            driveBtn.setClickable(false);
            editBtn.setClickable(false);
            trashBtn.setClickable(false);
        }

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();

        // The same TypedValue is reused, so data is read right after each resolve, before the next
        // call overwrites it.
        theme.resolveAttribute(R.attr.iconColor, typedValue, true);
        selectColor = typedValue.data;
        theme.resolveAttribute(R.attr.textColor, typedValue, true);
        unSelectColor = typedValue.data;

        // Needs cardHeigh already set through setCardHeigh, or the screen-based height is used.
        resizeLayoutParamCardView(context);
        // Asking the parent not to intercept lets the vehicle list scroll inside a swiping or
        // scrolling container; returning false still lets the RecyclerView handle the touch
        // itself.
        recyclerViewVehicle.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        // Every card starts on the map tab.
        setCardViewType(ViewMode.MAP);
        // The hints carry the currency symbol, so an empty field shows the prefixed zero-cost
        // text.
        parkingEdt.setHint(currencySymbol + context.getResources().getString(R.string.txt_hint_zero_cost));
        tollsEdt.setHint(currencySymbol + context.getResources().getString(R.string.txt_hint_zero_cost));

        parkingEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = charSequence.toString();

                // if it is already begin with symbol, we don't need to update
                if (text.length() > 0 && !text.startsWith(currencySymbol)) {
                    // if it isn't a plain number, we shall add a zero into the beginning
                    if (!isNumber(text)) {
                        text = "0" + text;
                    }
                    // setText re-enters this watcher with the prefixed text, which now starts with
                    // the symbol and is left alone; this check is what stops the recursion. Typing
                    // "5" gives "$5", typing "." gives "$0.", and the cursor is moved to the end.
                    parkingEdt.setText(String.format(Locale.getDefault(), "%s%s", currencySymbol, text));
                    Selection.setSelection(parkingEdt.getText(), parkingEdt.getText().length());

                } else if (text.equalsIgnoreCase(currencySymbol)) {
                    // Deleting back to the bare symbol empties the field so the hint shows again.
                    // The empty text skips afterTextChanged's update, so tripData keeps its last
                    // parking value.
                    parkingEdt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && tripData != null) {
                    // The symbol is removed before parsing: "$12.5" stores 12.5, while text the
                    // regex rejects, such as "0." or "1,5", stores 0.0.
                    String text = editable.toString().replace(currencySymbol, "");

                    boolean isNumber = text.length() > 0 && isNumber(text);

                    double number = isNumber ? Double.valueOf(text) : 0.0f;
                    tripData.setParking(number);
                }
            }
        });

        tollsEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = charSequence.toString();

                // if it is already begin with symbol, we don't need to update
                if (text.length() > 0 && !text.startsWith(currencySymbol)) {
                    // if it isn't a plain number, we shall add a zero into the beginning
                    if (!isNumber(text)) {
                        text = "0" + text;
                    }
                    // Same prefixing as parking: "7" becomes "$7", and the re-entered call passes
                    // straight through because the text now starts with the symbol.
                    tollsEdt.setText(String.format(Locale.getDefault(), "%s%s", currencySymbol, text));
                    Selection.setSelection(tollsEdt.getText(), tollsEdt.getText().length());
                } else if (text.equalsIgnoreCase(currencySymbol)) {
                    tollsEdt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && tripData != null) {
                    // Tolls are parsed like parking, so any text that is not a plain decimal
                    // stores 0.0.
                    String text = s.toString().replace(currencySymbol, "");

                    boolean isNumber = text.length() > 0 && isNumber(text);

                    double number = isNumber ? Double.valueOf(text) : 0.0f;
                    tripData.setToll(number);
                }
            }
        });

        memoEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike the money fields, an emptied memo is stored, as an empty string.
                if (tripData != null) {
                    tripData.setMemo(editable.length() > 0 ? editable.toString() : "");
                }
            }
        });
    }

    /**
     * Accepts digits with an optional dot followed by at least one digit: "12" and "12.5" pass,
     * while "12.", ".5", "-1" and "1,5" fail.
     */
    private boolean isNumber(String text) {
        return text.matches("\\d+(?:\\.\\d+)?");
    }

    private Location latlngToLocation(LatLng latLng) {
        Location location = new Location("");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    /**
     * The context must be an Activity or the cast throws. With a 1080x1920 screen, density 2.0 and
     * no cardHeigh, the width is 990 and the height 1130; with cardHeigh 1500, the height is 1500
     * - 250 = 1250.
     */
    private void resizeLayoutParamCardView(Context context) {
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        int width = size.x;
        int heigh = size.y;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int w = width - 90;
        ViewGroup.LayoutParams lp = cardView.getLayoutParams();

        // 125 dp converted to pixels by the screen density.
        int diff = (int) (125.0 * metrics.density);
        if (cardHeigh > 0) {
            lp.height = cardHeigh - diff;
        } else {
            lp.height = heigh / 2 + 170;
        }
        lp.width = w;

        viewHeigh = lp.height;
        viewWidth = lp.width;

        cardView.setLayoutParams(lp);
    }

    /**
     * Exactly one of the first three tabs is tinted with selectColor and gets a coloured
     * underline; the others get unSelectColor and a transparent underline. The trash tab is never
     * the selected one.
     */
    private void setCardViewType(ViewMode mode) {
        int colorUnselect = ContextCompat.getColor(context, R.color.transparent);
        switch (mode) {
            case MAP:
                trajectBtn.setColorFilter(selectColor);
                trajectLine.setBackgroundColor(selectColor);
                editBtn.setColorFilter(unSelectColor);
                editLine.setBackgroundColor(colorUnselect);
                driveBtn.setColorFilter(unSelectColor);
                driveLine.setBackgroundColor(colorUnselect);
                trashBtn.setColorFilter(unSelectColor);
                trashLine.setBackgroundColor(colorUnselect);

                editMemoView.setVisibility(View.GONE);
                lineMemoLayout.setVisibility(View.GONE);
                tripMap.setVisibility(View.VISIBLE);

                layoutAddVehicle.setVisibility(View.GONE);
                layoutAddress.setVisibility(View.VISIBLE);
                break;

            case EDIT:
                trajectBtn.setColorFilter(unSelectColor);
                trajectLine.setBackgroundColor(colorUnselect);
                editBtn.setColorFilter(selectColor);
                editLine.setBackgroundColor(selectColor);
                driveBtn.setColorFilter(unSelectColor);
                driveLine.setBackgroundColor(colorUnselect);
                trashBtn.setColorFilter(unSelectColor);
                trashLine.setBackgroundColor(colorUnselect);

                editMemoView.setVisibility(View.VISIBLE);
                lineMemoLayout.setVisibility(View.VISIBLE);

                tripMap.setVisibility(View.GONE);

                layoutAddVehicle.setVisibility(View.GONE);
                layoutAddress.setVisibility(View.VISIBLE);
                break;

            // Vehicle mode hides the map, memo inputs and address row, leaving only the vehicle
            // picker visible.
            case ADD_DRIVE:
                trajectBtn.setColorFilter(unSelectColor);
                trajectLine.setBackgroundColor(colorUnselect);
                editBtn.setColorFilter(unSelectColor);
                editLine.setBackgroundColor(colorUnselect);
                driveBtn.setColorFilter(selectColor);
                driveLine.setBackgroundColor(selectColor);
                trashBtn.setColorFilter(unSelectColor);

                editMemoView.setVisibility(View.GONE);
                lineMemoLayout.setVisibility(View.GONE);
                tripMap.setVisibility(View.GONE);
                trashLine.setBackgroundColor(colorUnselect);

                layoutAddVehicle.setVisibility(View.VISIBLE);

                layoutAddress.setVisibility(View.GONE);
                break;
        }
    }

    // Zooms out one step when the last path point is not within 5 km of both corners of the visible bounds
    private void updateMapCameraVisibleRegion(GoogleMap map, List<LatLng> paths) {
        LatLngBounds latLngBounds = map.getProjection().getVisibleRegion().latLngBounds;
        boolean isVisible = true;
        while (isVisible) {
            for (LatLng latLng : paths) {
                Location location = latlngToLocation(latLng);
                boolean isNearOneCorner = Math.round(location.distanceTo(latlngToLocation(latLngBounds.northeast)) / 1000) <= 5;
                if (isNearOneCorner) {
                    boolean isNearOtherCorner = Math.round(location.distanceTo(latlngToLocation(latLngBounds.southwest)) / 1000) <= 5;
                    isVisible = isNearOtherCorner;
                } else {
                    isVisible = isNearOneCorner;
                }
            }
            if (!isVisible) {
                map.moveCamera(CameraUpdateFactory.zoomTo(map.getCameraPosition().zoom - 1));
            } else {
                break;
            }
        }
    }

    /**
     * Without trip data the card keeps its layout defaults. The order matters: initView must
     * already have attached the watchers and resolved selectColor, because the setText calls below
     * pass through those watchers and the polyline uses that colour.
     */
    private void updateTripData() {
        if (tripData == null) return;

        String language = PreferenceUtils.getLanguage(context);

        tripDate.setText(DateUtils.formatDatePattern(tripData.getStartTime(), language, context));
        // A loaded user setting decides the unit; without one, miles are shown unless the stored
        // preference says metric.
        if (SessionManager.getInstance().getUserSetting() != null
                ? SessionManager.getInstance().getUserSetting().isMileUnit()
                : !PreferenceUtils.isUsingMetric(context)) {
            tripMilesUnit.setText(context.getString(R.string.miles));
        } else {
            tripMilesUnit.setText(context.getString(R.string.km));
        }
        tripMiles.setText(tripData.getTripMileage());
        tripDedution.setText(currencySymbol + deductionString(tripData.getTaxDeduction()));

        int attrColor = ThemeUtils.getAttrColor(context, R.attr.iconColor);
        // Each address is shortened by Trip.getAddressSplit and wrapped in underlined HTML tinted
        // with the theme's icon colour.
        String colorStart = "<u><font color='" + attrColor + "'>" + tripData.getAddressSplit(tripData.getStartAddress()) + "</font></u>";
        int attColorEnd = ThemeUtils.getAttrColor(context, R.attr.iconColor);
        String colorEnd = "<u><font color='" + attColorEnd + "'>" + tripData.getAddressSplit(tripData.getEndAddress()) + "</font></u>";
        startAddress.setText(Html.fromHtml(colorStart));
        endAddress.setText(Html.fromHtml(colorEnd));
        startTime.setText(DateUtils.formatTimePattern(tripData.getStartTime()));
        endTime.setText(DateUtils.formatTimePattern(tripData.getEndTime()));
        // An empty memo or a zero parking or toll amount is not written, so the field keeps its
        // hint.
        if (tripData.getMemo() != null && !tripData.getMemo().isEmpty()) {
            memoEdt.setText(tripData.getMemo());
        }
        if (tripData.getParking() > 0) {
            // For a parking value of 3.5, this shows "$3.50". The watcher sees the symbol prefix
            // and leaves the text alone, then parses "3.50" back into the same 3.5.
            parkingEdt.setText(String.format(Locale.US, FORMAT_MONEY_NUMBER, currencySymbol, tripData.getParking()));
        }
        if (tripData.getToll() > 0) {
            tollsEdt.setText(String.format(Locale.US, FORMAT_MONEY_NUMBER, currencySymbol, tripData.getToll()));
        }
        // Requires setVerhicles before resolution, or the vehicle picker stays empty.
        updateDataVehicle(vehicles);

        // Captured in a local variable so the asynchronous map callback draws the path read at
        // this moment.
        String encodePath = tripData.getPath();

        // The MapView must receive onCreate before getMapAsync; a null bundle means there is no
        // saved map state.
        tripMap.onCreate(null);
        tripMap.setClickable(false);
        tripMap.getMapAsync(map -> {
            if (map != null) {
                UiSettings uiSettings = map.getUiSettings();

                uiSettings.setMapToolbarEnabled(false);

                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this.context, R.raw.google_map_style_card));

                // The path is an encoded polyline string, and PolyUtil turns it into the list of
                // points.
                List<LatLng> latLngs = PolyUtil.decode(encodePath);
                PolylineOptions options = new PolylineOptions();
                options.color(selectColor);
                options.addAll(latLngs);
                map.addPolyline(options);

                // Reading the first and last points requires the decoded path to hold at least one
                // point; with a single point, both markers sit on the same spot. The 0.5 anchor
                // centres each icon on its point.
                MarkerOptions startMarkerOption = new MarkerOptions()
                        .position(latLngs.get(0))
                        .icon(BitmapDescriptorFactory.fromBitmap(
                                ResourceHelper.getBitmap(context, R.drawable.ic_oval_rounded)))
                        .anchor(0.5f, 0.5f);
                map.addMarker(startMarkerOption);

                MarkerOptions endMarkerOption = new MarkerOptions()
                        .position(latLngs.get(latLngs.size() - 1))
                        .icon(BitmapDescriptorFactory.fromBitmap(
                                ResourceHelper.getBitmap(context, R.drawable.ic_oval_fill)))
                        .anchor(0.5f, 0.5f);
                map.addMarker(endMarkerOption);

                // Every point is included, so the camera fits the whole route with 10 px padding.
                // This bounds-only overload needs the map view to have a size when it runs.
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                for (int i = 0; i < latLngs.size(); i++) {
                    boundsBuilder.include(latLngs.get(i));
                }

                map.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 10)
                );
            }
        });
    }

    void onAddVehicleClick() {
        Intent intent = new Intent(context, VehicleDetailActivity.class);
        context.startActivity(intent);
    }

    void onAddressLayoutClick() {
        Intent intent = new Intent(context, LocationActivity.class);
        // The trip id is narrowed to int for the extra; the three keys must match the names the
        // location screen reads.
        intent.putExtra("EXTRA_TRIP_ID", (int) tripData.getId());
        intent.putExtra("STRING_START_LOCATION_EXTRA", tripData.getStartAddress());
        intent.putExtra("STRING_END_LOCATION_EXTRA", tripData.getEndAddress());
        context.startActivity(intent);
    }

    /**
     * The tab switches first, then the listener gets this card and its trip.
     */
    void onDriveSelect() {
        setCardViewType(ViewMode.ADD_DRIVE);
        cardViewListener.onNewVehicleTrip(this, tripData);
    }

    void onEditSelect() {
        setCardViewType(ViewMode.EDIT);
        cardViewListener.onEditMemoTrip(this, tripData);
    }

    void onMapSelect() {
        setCardViewType(ViewMode.MAP);
    }

    /**
     * initView must run before updateTripData: it attaches the watchers and resolves the colours
     * that the trip display relies on.
     */
    void onResolved() {
        initView(context);
        updateTripData();
    }

    /**
     * Only this swipe relay checks for a missing listener; the others call it directly.
     */
    void onSwipeCancelState() {
        if (cardViewListener != null) {
            cardViewListener.onSwipeCancelState();
        }
    }

    void onSwipeHead() {

    }

    /**
     * A fake-data card reports a tutorial selection instead of classifying a trip.
     */
    void onSwipeIn() {
        if (isDataFake) {
            cardViewListener.onSwipeTutorialSelected();
        } else {
            cardViewListener.onSwipeBusiness(tripData);
        }
    }

    void onSwipeInState() {
        if (isDataFake) {
            cardViewListener.onSwipeTutorialBusinessState();
        } else {
            cardViewListener.onSwipeBusinessState();
            // A real in-swipe state marks the business side for onSwipeSelectState.
            personalCategorySelected = false;
        }
    }

    void onSwipeInBegin() {
        if (isDataFake) {
            cardViewListener.onSwipeTutorialBusinessBegin();
        } else {
            cardViewListener.onBusinessCategoryClick();
            personalCategorySelected = false;
        }

    }

    void onSwipeOutBegin() {
        if (isDataFake) {
            cardViewListener.onSwipeTutorialPersonalBegin();
        } else {
            cardViewListener.onPersonalCategoryClick();
            // An out-swipe begin marks the personal side; fake cards leave the flag untouched.
            personalCategorySelected = true;
        }
    }

    void onSwipeOutState() {
        if (isDataFake) {
            cardViewListener.onSwipeTutorialPersonalState();
        } else {
            cardViewListener.onSwipePersonalState();
            personalCategorySelected = true;
        }
    }

    /**
     * Fake-data cards report no category; real ones report true for personal and false for
     * business.
     */
    void onSwipeSelectState() {
        if (!isDataFake) {
            cardViewListener.onCategorySelected(personalCategorySelected);
        }
    }

    void onSwipedOut() {
        if (isDataFake) {
            cardViewListener.onSwipeTutorialSelected();
        } else {
            cardViewListener.onSwipePersonal(tripData);
        }
    }

    /**
     * There is no fake-data check here; fake cards rely on initView having made the trash button
     * non-clickable.
     */
    void onTrashSelect() {
        cardViewListener.onTripDelete(tripData);
    }

    /**
     * Read only in resizeLayoutParamCardView, so it must be set before the card is resolved.
     */
    public void setCardHeigh(int cardHeigh) {
        this.cardHeigh = cardHeigh;
    }

    /**
     * Both values are read in onResolved, so this must come before the card is resolved.
     */
    public void setTripData(Trip tripData, boolean isFake) {
        this.tripData = tripData;
        isDataFake = isFake;
    }

    public void setVerhicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    /**
     * Requires tripData to be set, since it is read and updated here. An empty or null list
     * returns before the RecyclerView is touched, so the picker keeps whatever adapter it had.
     */
    public void updateDataVehicle(List<Vehicle> vs) {
        if (vs == null || vs.size() == 0) {
            return;
        }

        // A trip that already has a vehicle checks only the vehicle with that id.
        if (tripData.getVehicleId() > 0) {
            for (Vehicle vehicle : vs) {
                vehicle.setChecked(vehicle.getId() == tripData.getVehicleId());
            }
        } else {
            // Otherwise each primary vehicle is checked and assigned to the trip. With two
            // primaries, A then B, both end up checked and the trip keeps B's id.
            for (Vehicle vehicle : vs) {
                vehicle.setChecked(false);
                if (vehicle.isPrimary()) {
                    vehicle.setChecked(true);
                    tripData.setVehicleId(vehicle.getId());
                }
            }
        }

        if (vehicleAdapter == null) {
            vehicleAdapter = new VehicleAdapter(vs);
        }
        vehicleAdapter.setVehicles(vs);
        recyclerViewVehicle.setAdapter(vehicleAdapter);
        // A new layout manager is attached on every call, replacing the previous one.
        recyclerViewVehicle.setLayoutManager(new LinearLayoutManager(context));
        vehicleAdapter.notifyDataSetChanged();
        // A tap checks only the tapped vehicle in this call's list and writes its id into the
        // trip, so the choice is saved without any other step.
        vehicleAdapter.setItemClickListener((position, vehicleId) -> {
            for (Vehicle v : vs) {
                v.setChecked(v.getId() == vehicleId);
            }
            tripData.setVehicleId(vehicleId);
            vehicleAdapter.notifyDataSetChanged();
        });
    }
}
