/*
 * The three states a Resource can report; the factories shown use SUCCESS and ERROR.
 */
package com.calleto.simple.services.api.result;

public enum Status2 {
    SUCCESS,
    ERROR,
    LOADING
}
