/*
 * Holds a menu entry's int value and checked flag; Lombok generates both constructors, getters,
 * equality and toString, with a setter only for the flag.
 */
package com.calleto.simple.uis.menu;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@EqualsAndHashCode
@ToString
public class MenuNavItem {
    private int nameItem;
    @Setter
    private boolean isChecked;

}
