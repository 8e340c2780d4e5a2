/*
 * RecyclerView adapter over a flat list that mixes date headers and trip rows, with isSection
 * choosing each item's view type and so its layout and holder. Binding formats header dates and
 * years, trip times, addresses, distance and money, and a category icon. Clicking a trip's check
 * image toggles that Trip's own checked flag and reports it; a header's select-all button toggles
 * its date in a set of selected sections and reports the new state. Neither click does anything
 * until its listener is set.
 */
package com.calleto.simple.uis.trip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calleto.simple.R;
import com.calleto.simple.helper.CommonHelper;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.uis.addtrip.MileageRate;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Items are cast to HeaderDate or Trip by view type, so every section item must be a
     * HeaderDate and every other item a Trip.
     */
    private List<SectionItem> trips;
    private OnItemClickListener itemClickListener;
    private OnItemHeaderClickListener itemHeaderClickListener;
    /**
     * Holds the state from the last select-all click in any section, not a per-section flag.
     */
    private boolean allSelected = false;
    /**
     * Dates of sections whose button shows unselect; it outlives holders, so recycled headers keep
     * the right label.
     */
    private final Set<String> selectedSections = new HashSet<>();
    /**
     * Read once in the constructor; a later currency change is not seen by this adapter.
     */
    private String currencySymbol = "";

    public TripAdapter(Context context, List<SectionItem> trips) {
        this.trips = trips;
        this.currencySymbol = ResourceHelper.getCurrencySymbol(context);
    }

    // View type 0 is a section header, 1 is a trip item
    @Override
    public int getItemViewType(int position) {
        if (trips.get(position).isSection()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View linkViewHead = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_section_all_trip, parent, false);
                return new HeaderViewHolder(linkViewHead);
            case 1:
                View linkView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_edit_trip, parent, false);
                return new EditTripViewHolder(linkView);
            default:
                // Reached only if getItemViewType returned something other than 0 or 1, which it
                // does not.
                throw new RuntimeException("No match for " + viewType + ".");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        String locale = PreferenceUtils.getLanguage(context);
        if (holder instanceof HeaderViewHolder) {
            HeaderDate it = (HeaderDate) trips.get(position);
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.txtDate.setText(DateUtils.formatDateToNewPattern(it.getDate(), locale, context));
            // The year is parsed from the header's date string with the dd/MM/yyyy pattern, so
            // header dates must use that format.
            Date date = DateUtils.convertStringToDate(it.getDate(), "dd/MM/yyyy");
            headerViewHolder.txtYearNumber.setText(String.valueOf(DateUtils.getYearOfDate(date)));
            // The label comes from selectedSections, not from the button's previous text, so a
            // recycled holder shows this section's state.
            headerViewHolder.btnSelectAll.setText(selectedSections.contains(it.getDate()) ?
                    R.string.txt_unselect_all : R.string.txt_select_all);
        } else if (holder instanceof EditTripViewHolder) {
            Trip it = (Trip) trips.get(position);
            EditTripViewHolder editTripViewHolder = (EditTripViewHolder) holder;

            String startTime = DateUtils.formatTimePattern(it.getStartTime());
            String endTime = DateUtils.formatTimePattern(it.getEndTime());
            String time = startTime + " - " + endTime;
            editTripViewHolder.txtDateTime.setText(time);

            editTripViewHolder.txtAdrStart.setText(it.getAddressSplit(it.getStartAddress()));
            editTripViewHolder.txtAdrEnd.setText(it.getAddressSplit(it.getEndAddress()));

            MileageRate mileageRate = CommonHelper.setupUnitDistance(context, it.getMileage(), it.getTaxDeduction());
            String vehicleInfo = "";
            // A non-empty vehicle name adds a "/ name" suffix; null or empty leaves it blank.
            if (it.getVehicleName() != null && !it.getVehicleName().equals("")) {
                vehicleInfo = "/ " + it.getVehicleName();
            }

            String mileText = "";
            // Values that isInt accepts are printed with String.valueOf; all others go through
            // formatNumber, for both distance and money.
            if (CommonHelper.isInt(mileageRate.getMile())) {
                mileText = String.valueOf(mileageRate.getMile());
            } else {
                mileText = CommonHelper.formatNumber(mileageRate.getMile());
            }
            String dolText = "";
            if (CommonHelper.isInt(mileageRate.getNumberMoney())) {
                dolText = currencySymbol + String.valueOf(mileageRate.getNumberMoney());
            } else {
                dolText = currencySymbol + CommonHelper.formatNumber(mileageRate.getNumberMoney());
            }
            // The format string receives distance, unit, money and vehicle suffix in that order.
            String content = String.format(context.getString(R.string.txt_mile_dollar_vehicle_info), mileText, mileageRate.getUnit(), dolText, vehicleInfo);
            editTripViewHolder.txtNumberDollar.setText(content);

            // Defaults are the uncategorized icon and background, so any type other than 1 or 2
            // shows as uncategorized.
            int imageId = R.drawable.ic_uncategorized_gray;
            int lineId = R.drawable.bg_gray_purple_corner;
            switch (it.getType()) {
                case 0: // uncategorized
                    break;
                case 1: // personal
                    imageId = R.drawable.ic_personal_gray;
                    lineId = R.drawable.bg_red_orange_corner;
                    break;
                case 2: // business
                    imageId = R.drawable.ic_business_gray;
                    lineId = R.drawable.bg_slime_green_corner;
                    break;
            }

            editTripViewHolder.imgCategory.setImageResource(imageId);
            editTripViewHolder.imgLineCategory.setBackgroundResource(lineId);
            updateCheckedState(editTripViewHolder, it);

            // A row gets rounded bottom corners and no divider when it is the final item or, for
            // positions below size - 2, when the next item is a header; otherwise it gets a white
            // background and a visible divider. With 5 items, position 4 passes the first test and
            // positions 0 to 2 check their next item.
            if ((position == trips.size() - 1) || ((position < trips.size() - 2 && trips.get(position + 1).isSection()))) {
                editTripViewHolder.rootView.setBackground(context.getDrawable(R.drawable.bg_white_corner_bottom_no_border));
                editTripViewHolder.lineView.setVisibility(View.GONE);
            } else {
                editTripViewHolder.rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
                editTripViewHolder.lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemHeaderClickListener(OnItemHeaderClickListener listener) {
        this.itemHeaderClickListener = listener;
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter for the RecyclerView to
     * redraw.
     */
    public void setMileageTrips(List<SectionItem> trips) {
        this.trips = trips;
    }

    /**
     * Checked trips get the selected circle and an 8 dp elevation converted to pixels; unchecked
     * ones get the gray circle and no elevation.
     */
    private void updateCheckedState(EditTripViewHolder holder, Trip trip) {
        holder.imgChecked.setBackgroundResource(
                trip.isChecked() ?
                        R.drawable.ic_selected_circle :
                        R.drawable.gradient_circle_gray);

        holder.imgChecked.setElevation(trip.isChecked() ? com.mindorks.placeholderview.Utils.dpToPx(8.0F) : 0.0F);
    }

    public class EditTripViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        View lineView;
        TextView txtDateTime;
        TextView txtAdrStart;
        TextView txtAdrEnd;
        TextView txtNumberDollar;
        ImageView imgCategory;
        View imgLineCategory;
        ImageView imgChecked;

        public void onImgCheckedClick() {
            // The trip is looked up by the holder's adapter position at click time.
            Trip trip = (Trip) trips.get(this.getAdapterPosition());
            // Without a listener the click changes nothing, not even the checkmark.
            if (itemClickListener != null) {
                // The flag lives on the Trip in the list, so rebinding through updateCheckedState
                // shows the same state.
                trip.setChecked(!trip.isChecked());
                updateCheckedState(this, trip);
                itemClickListener.onItemClick(this.getAdapterPosition(), trip.getId());
            }
        }

        public EditTripViewHolder(View view) {
            super(view);
            // ButterKnife.bind runs the generated binding that fills the fields above and wires
            // the check click.
            ButterKnife.bind(this, view);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView txtDate;
        TextView txtYearNumber;
        Button btnSelectAll;

        /**
         * The selected state is kept per section, keyed by the header's date string; allSelected
         * holds the state last sent to the listener.
         */
        public void onSelectAllClick() {
            HeaderDate headerDate = (HeaderDate) trips.get(this.getAdapterPosition());
            if (itemHeaderClickListener != null) {
                // Toggle: a selected date is removed and reported as false, an unselected one is
                // added and reported as true. Clicking an unselected section, for example, adds
                // its date, switches the label to unselect and sends true with that date.
                if (selectedSections.contains(headerDate.getDate())) {
                    selectedSections.remove(headerDate.getDate());
                    allSelected = false;
                    btnSelectAll.setText(R.string.txt_select_all);

                } else {
                    selectedSections.add(headerDate.getDate());
                    allSelected = true;
                    btnSelectAll.setText(R.string.txt_unselect_all);
                }
                itemHeaderClickListener.onItemHeaderClick(allSelected, headerDate.getDate());
            }
        }

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // Provide a reference to the interface that the clients will implement.
    public interface OnItemClickListener {
        void onItemClick(int position, long id);
    }

    public interface OnItemHeaderClickListener {
        /**
         * allSelected is true when the section was just selected and false when it was unselected;
         * date identifies the section.
         */
        void onItemHeaderClick(boolean allSelected, String date);
    }
}
