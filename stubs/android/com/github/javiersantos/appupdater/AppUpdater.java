// Stand-in for javiersantos' AppUpdater, which isn't served. Its update source here is the Play Store
// listing, which can't be had, so, as the library does when it gets no update information, it shows
// nothing.
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class AppUpdater {

    public AppUpdater(Context context) {
    }

    public AppUpdater setTitleOnUpdateAvailable(int textResource) {
        return this;
    }

    public AppUpdater setContentOnUpdateAvailable(int textResource) {
        return this;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        return this;
    }

    public AppUpdater setDisplay(Display display) {
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String text) {
        return this;
    }

    public AppUpdater showAppUpdated(boolean show) {
        return this;
    }

    public void start() {
    }
}
