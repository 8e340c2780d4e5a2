/*
 * Declares mapping of a server User response into the local UserProfile, resolved through
 * MapStruct's Mappers lookup.
 */
package com.calleto.simple.services.models.mapper;

import com.calleto.simple.model.UserProfile;
import com.calleto.simple.services.models.response.User;

import org.mapstruct.factory.Mappers;

public interface UserInfoMapper {
    UserInfoMapper mapper = Mappers.getMapper(UserInfoMapper.class);
    UserProfile fromResponseToData(User user);
}
