/*
 * Marks list rows so callers can tell section headers from ordinary items.
 */
package com.calleto.simple.uis.trip;

public interface SectionItem {
    boolean isSection();
}
