/*
 * Copies user id, theme, language, metrics and currency across the three preference types: a
 * response becomes UserSettings, and UserSettings becomes a request to send back. Both directions
 * return null on null input.
 */
package com.calleto.simple.services.models.mapper;

import com.calleto.simple.models.PreferencesRequest;
import com.calleto.simple.model.UserSettings;
import com.calleto.simple.services.models.response.CustomizeSettingResponse;

public class CustomizeSettingMapperImpl implements CustomizeSettingMapper {

    @Override
    public UserSettings fromResponseToData(CustomizeSettingResponse response) {
        if ( response == null ) {
            return null;
        }

        UserSettings userSettings = new UserSettings();

        // String defaults held by the response, such as "English" or "USD", pass into UserSettings
        // unchanged when the server omitted those keys.
        userSettings.setUserId( response.getUserId() );
        userSettings.setTheme( response.getTheme() );
        userSettings.setLanguage( response.getLanguage() );
        userSettings.setMetrics( response.getMetrics() );
        userSettings.setCurrency( response.getCurrency() );

        return userSettings;
    }

    @Override
    public PreferencesRequest fromDataToRequest(UserSettings userSettings) {
        if ( userSettings == null ) {
            return null;
        }

        PreferencesRequest preferencesRequest = new PreferencesRequest();

        // Every setting is copied, including userId, so the request names the same user whose
        // settings were loaded.
        preferencesRequest.setUserId( userSettings.getUserId() );
        preferencesRequest.setTheme( userSettings.getTheme() );
        preferencesRequest.setLanguage( userSettings.getLanguage() );
        preferencesRequest.setCurrency( userSettings.getCurrency() );
        preferencesRequest.setMetrics( userSettings.getMetrics() );

        return preferencesRequest;
    }
}
