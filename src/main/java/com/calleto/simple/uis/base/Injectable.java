package com.calleto.simple.uis.base;

/**
 * Marker interface implemented by {@link BaseFragment}.
 */
public interface Injectable {
}
