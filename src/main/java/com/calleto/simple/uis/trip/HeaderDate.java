/*
 * Section header row that carries a date string and always reports itself as a section.
 */
package com.calleto.simple.uis.trip;

import lombok.Data;

@Data
public class HeaderDate implements SectionItem {
    private String date;

    @Override
    public boolean isSection() {
        return true;
    }
}
