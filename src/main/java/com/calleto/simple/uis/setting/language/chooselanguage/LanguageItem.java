/*
 * Read-only row model for the language list: a display name and whether it is the current
 * language, with equality and hashing over both fields.
 */
package com.calleto.simple.uis.setting.language.chooselanguage;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@EqualsAndHashCode
@NoArgsConstructor
public class LanguageItem {

    private String language;
    /**
     * The no-argument constructor leaves language null and checked false; Lombok names the boolean
     * getter isChecked.
     */
    private boolean checked = false;

    public LanguageItem(String language, boolean isChecked) {
        this.language = language;
        this.checked = isChecked;
    }

    @Override
    public String toString() {
        return "ItemLanguage(language=" + getLanguage() + ", isChecked=" + isChecked() + ")";
    }

}
