// Stands in for PlaceHolderView's SwipeDirection: the library is not in the registries this build
// reaches, and the app's generated binders need members no release has. The directional binders
// take it as a parameter; the app names none of its values and shows no directional swipe view.
package com.mindorks.placeholderview;

public enum SwipeDirection {
}
