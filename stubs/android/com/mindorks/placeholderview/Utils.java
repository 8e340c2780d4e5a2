// Stands in for PlaceHolderView's Utils: the library is not in the registries this build reaches,
// and the app's generated binders need members no release has. Only dpToPx is called.
package com.mindorks.placeholderview;

import android.content.res.Resources;

public class Utils {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
