/*
 * Pairs a driver id with an API key as a value with no setters, usable as a map or set key and
 * equal when both strings match.
 */
package com.calleto.core.engine.data;

public class DriverKey {
    private String driverId;
    private String apiKey;

    public DriverKey(String driverId, String apiKey) {
        this.apiKey = apiKey;
        this.driverId = driverId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || DriverKey.class != obj.getClass()) return false;
        DriverKey other = (DriverKey) obj;
        // Both fields are dereferenced, so a key built with a null id or API key throws
        // NullPointerException here.
        if (!this.apiKey.equals(other.apiKey)) {
            return false;
        }
        if (!this.driverId.equals(other.driverId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds apiKey then driverId with multiplier 31, giving 31 * apiKey.hashCode() +
        // driverId.hashCode().
        final int prime = 31;
        int result = 0;
        result = prime * result + apiKey.hashCode();
        result = prime * result + driverId.hashCode();
        return result;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getDriverId() {
        return driverId;
    }



}
