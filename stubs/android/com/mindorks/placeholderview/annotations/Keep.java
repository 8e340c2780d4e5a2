// Stands in for PlaceHolderView's @Keep (com.mindorks.android:placeholderview): the library is not
// in the registries this build reaches, and the app's generated binders need members no release
// has, so the package is a small local replacement. It only marks the generated binders.
package com.mindorks.placeholderview.annotations;

public @interface Keep {
}
