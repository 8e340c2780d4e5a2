/*
 * Tipping badge record from the server: Lombok @Data generates its accessors, equals, hashCode and
 * toString, and Gson maps the snake_case JSON keys onto the fields. Static helpers translate a
 * tipping option into Android drawable and string resource ids, and initBadges builds a
 * placeholder list of one badge per tier.
 */
package com.calleto.simple.services.models.response;

import com.google.gson.annotations.SerializedName;
import com.calleto.simple.R;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Badges {

    /**
     * Option codes for the three tiers; any other value falls to the default branch of each lookup
     * below.
     */
    private static final int TIP_SILVER = 2;
    private static final int TIP_GOLD = 3;
    private static final int TIP_DIAMOND = 4;

    /**
     * Returns a new list ordered diamond, gold, silver, each with an empty tipping time and with
     * id, amount, user id and count left at 0.
     */
    public static List<Badges> initBadges() {
        List<Badges> badges = new ArrayList<>();
        Badges badge1 = new Badges();
        badge1.tippingOption = 1;
        badge1.setTippingOption(TIP_DIAMOND);
        badge1.setTippingTime("");

        Badges badge2 = new Badges();
        badge2.setTippingOption(TIP_GOLD);
        badge2.setTippingTime("");

        Badges badge3 = new Badges();
        badge3.setTippingOption(TIP_SILVER);
        badge3.setTippingTime("");
        badges.add(badge1);
        badges.add(badge2);
        badges.add(badge3);
        return badges;
    }

    /**
     * Circle icon for a tier; for example, option 3 gives ic_gold_circle_bg, while option 1 or any
     * unknown value gives the plain white circle.
     */
    public static int getIconByOption(int option) {
        switch (option) {
            case TIP_SILVER:
                return R.drawable.ic_silver_circle_bg;
            case TIP_GOLD:
                return R.drawable.ic_gold_circle_bg;
            case TIP_DIAMOND:
                return R.drawable.ic_diamond_circle_bg;
            default:
                return R.drawable.bg_circle_white;
        }
    }

    /**
     * Small icon variant for the same three tiers, with the same white-circle fallback for
     * unmatched options.
     */
    public static int getIconNoBadgesByOption(int option) {
        switch (option) {
            case TIP_SILVER:
                return R.drawable.ic_silver_small;
            case TIP_GOLD:
                return R.drawable.ic_gold_small;
            case TIP_DIAMOND:
                return R.drawable.ic_diamond_small;
            default:
                return R.drawable.bg_circle_white;
        }
    }

    /**
     * Unlike the icon lookups, this has no neutral fallback: option 2 and every unmatched option,
     * such as 0 or 1, return the silver name.
     */
    public static int getNameTipByOption(int option) {
        switch (option) {
            case TIP_GOLD:
                return R.string.txt_gold_patreon;
            case TIP_DIAMOND:
                return R.string.txt_diamond_patreon;
            default:
                return R.string.txt_silver_patreon;
        }
    }

    /**
     * id and count carry no SerializedName, so Gson matches them by their field names.
     */
    private int id;

    @SerializedName(value = "tipping_amount")
    private int tippingAmount;

    @SerializedName(value = "tipping_option")
    private int tippingOption;

    @SerializedName(value = "user_id")
    private int userId;

    /**
     * Kept as the raw JSON string; initBadges sets it to empty rather than null.
     */
    @SerializedName(value = "tipping_time")
    private String tippingTime;

    private int count;
}
