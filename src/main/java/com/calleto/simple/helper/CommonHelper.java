/*
 * Static helpers for parsing and formatting numbers, rounding up, building referral codes, and
 * wrapping a distance in meters with a reimbursement into a MileageRate in the user's chosen unit.
 */
package com.calleto.simple.helper;

import android.content.Context;

import com.calleto.simple.R;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.uis.addtrip.MileageRate;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CommonHelper {

    /**
     * Strips every occurrence of character and parses the rest, so "," on "1,250.5" gives 1250.5;
     * empty input, or input made only of that character, gives 0.
     */
    public static double getNumberRemoveCharacter(String character, String number) {
        double realNumber = 0;
        if (number.length() > 0) {
            String convertNumber = number.replace(character, "");
            if (convertNumber.length() > 0) {
                realNumber = Double.valueOf(convertNumber);
            }
        }
        return realNumber;
    }

    public static double calculatorPercentInTotal(double number, double total) {
        return (number * 100) / total;
    }

    public static String formatNumber(double number) {
        // English symbols keep the comma grouping on any device locale; at most two decimals are
        // kept, so 1234.567 becomes "1,234.57".
        DecimalFormat decimalFormat = new DecimalFormat("#,###.##", new DecimalFormatSymbols(Locale.ENGLISH));
        if (number != 0) {
            return decimalFormat.format(number);
        }
        return String.valueOf(0);
    }

    public static MileageRate setupUnitDistance(Context context, double totalDistance, double totalReimburse) {
        MileageRate mileageRate = new MileageRate();
        double mile;
        String unit;

        // Kilometers only when a setting exists and turns miles off; otherwise miles, so 1609.344
        // m gives about 1.0 mi.
        if (SessionManager.getInstance().getUserSetting() != null &&
                !SessionManager.getInstance().getUserSetting().isMileUnit()) {
            mile = DistanceUnit.METERS.toKilometers(totalDistance);
            unit = context.getString(R.string.km);
        } else {
            mile = DistanceUnit.METERS.toMiles(totalDistance);
            unit = context.getString(R.string.mi);
        }

        mileageRate.setMile(mile);
        mileageRate.setUnit(unit);
        mileageRate.setNumberMoney(totalReimburse);

        return mileageRate;
    }

    public static String generateReferralCode(int identifierPlus) {
        // Locale.US keeps ASCII digits, so 42 gives "SP42".
        return String.format(Locale.US, "SP%d", identifierPlus);
    }

    public static boolean isInt(double val) {
        return val == (int) val;
    }

    public static int roundUpNumber(double numberDouble) {
        // Ceiling first, so 2.1 gives 3 and -2.1 gives -2.
        return (int) Math.round(Math.ceil(numberDouble));
    }

    // Rounds up to the next multiple of 5
    public static int roundUp(int input) {
        // Adding 4 lifts any remainder to the next step: 12 gives 15, and 15 stays 15.
        return ((input + 4) / 5) * 5;
    }
}
