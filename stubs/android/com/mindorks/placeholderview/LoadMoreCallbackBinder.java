// Stands in for PlaceHolderView's LoadMoreCallbackBinder: the library is not in the registries
// this build reaches, and the app's generated binders need members no release has. The app's
// $LoadMoreViewBinder classes implement it; no view in the app loads more, so nothing calls it.
package com.mindorks.placeholderview;

public interface LoadMoreCallbackBinder<T> {

    void bindLoadMore(T resolver);
}
