// Stands in for PlaceHolderView's SwipeDirectionalView: the library is not in the registries this
// build reaches, and the app's generated binders need members no release has. The app uses only
// its nested option type, as a type argument of the $DirectionalViewBinder classes.
package com.mindorks.placeholderview;

public class SwipeDirectionalView {

    public static class SwipeDirectionalOption {
    }
}
