/*
 * Holds the session's values (API key, user id, rates, membership and settings) in one
 * process-wide instance created by init. All values live only in memory except membership.
 * setUserMembership also writes membership to PreferenceUtils, and getUserMembership reads it back
 * from there while the in-memory copy is null. init must run before getInstance, which otherwise
 * returns null.
 */
package com.calleto.simple.repository;

import android.content.Context;

import com.calleto.simple.models.Membership;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.services.models.response.IRSRate;
import com.calleto.simple.services.models.response.Rate;

public class SessionManager {
    public static SessionManager instance;
    private Context context;
    private String sessionAPIKey;
    /**
     * Stays 0 until setSessionUserId is called.
     */
    private int sessionUserId;
    private Rate userRate;
    private IRSRate irsRate;
    private Membership userMembership;
    private com.calleto.simple.model.UserSettings userSetting;

    private SessionManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance; later calls keep the first Context and ignore the
     * one passed.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public IRSRate getIrsRate() {
        return irsRate;
    }

    public String getSessionAPIKey() {
        return sessionAPIKey;
    }

    public int getSessionUserId() {
        return sessionUserId;
    }

    public Membership getUserMembership() {
        // Falls back to the stored membership without caching it.
        if (userMembership == null) {
            return PreferenceUtils.getMembership(context);
        }
        return this.userMembership;
    }

    public Rate getUserRate() {
        return userRate;
    }

    public com.calleto.simple.model.UserSettings getUserSetting() {
        return userSetting;
    }

    public void setIrsRate(IRSRate irsRate) {
        this.irsRate = irsRate;
    }

    public void setSessionAPIKey(String sessionAPIKey) {
        this.sessionAPIKey = sessionAPIKey;
    }

    public void setSessionUserId(int sessionUserId) {
        this.sessionUserId = sessionUserId;
    }

    /**
     * Writes to preferences before updating the field. After passing null, the field is null, so
     * later reads fall back to PreferenceUtils.getMembership.
     */
    public void setUserMembership(Membership userMembership) {
        PreferenceUtils.setMembership(context, userMembership);
        this.userMembership = userMembership;
    }

    public void setUserRate(Rate rate) {
        this.userRate = rate;
    }

    public void setUserSetting(com.calleto.simple.model.UserSettings userSetting) {
        this.userSetting = userSetting;
    }
}
