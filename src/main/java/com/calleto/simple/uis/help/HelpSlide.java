/*
 * Holds the title and subtitle text for one help page; shown code sets the fields only in the
 * constructor.
 */
package com.calleto.simple.uis.help;

public class HelpSlide {
    private String title;
    private String subTitle;

    public HelpSlide(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }
}
