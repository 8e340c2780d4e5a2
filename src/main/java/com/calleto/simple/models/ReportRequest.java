/*
 * Adds start and end strings, an email and a name to BaseRequest.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

public class ReportRequest extends BaseRequest {
    @SerializedName("start")
    private String start;

    @SerializedName("end")
    private String end;

    @SerializedName("email")
    private String email;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    public void setEmail(String email) {
        this.email= email;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Overrides the BaseRequest setter to fill this class's own field, sent as firstName, so the
     * inherited first_name key stays null for this request.
     */
    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Like setFirstName, this writes the local lastName, not the inherited last_name.
     */
    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
