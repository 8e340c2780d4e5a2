/*
 * Holds a count with its unit code, 2 for months and 3 for days.
 */
package com.calleto.simple.helper;

@lombok.Getter
@lombok.EqualsAndHashCode
@lombok.ToString
public class NumberDate {
    private int number;
    private int description;

    public NumberDate(int number, int desc) {
        this.number = number;
        this.description = desc;
    }
}
