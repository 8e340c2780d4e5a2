/*
 * Declares conversions for display preferences: a server CustomizeSettingResponse into local
 * UserSettings, and UserSettings into an outgoing PreferencesRequest, with the implementation
 * found through MapStruct's Mappers lookup.
 */
package com.calleto.simple.services.models.mapper;

import com.calleto.simple.models.PreferencesRequest;
import com.calleto.simple.model.UserSettings;
import com.calleto.simple.services.models.response.CustomizeSettingResponse;

import org.mapstruct.factory.Mappers;

public interface CustomizeSettingMapper {
    CustomizeSettingMapper mapper = Mappers.getMapper(CustomizeSettingMapper.class);

    UserSettings fromResponseToData(CustomizeSettingResponse response);

    PreferencesRequest fromDataToRequest(UserSettings userSettings);
}
