/*
 * Holds one list row: a string resource id for the purpose, the standard rate, and the customized
 * rate, where -1 means not customized. Lombok provides the getters and value-based equals and
 * hashCode.
 */
package com.calleto.simple.uis.rates;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
public class MileageRateItem {
    private int purpose;
    private double mile;
    private double mileCustomized;

    public MileageRateItem(int purpose, double mile, double mileCustomized) {
        this.purpose = purpose;
        this.mile = mile;
        this.mileCustomized = mileCustomized;
    }

    @Override
    public String toString() {
        return "MileageRate(purpose=" + getPurpose() + ", mile=" + getMile() + ", mileCustomized=" + getMileCustomized()
                + ")";
    }
}
