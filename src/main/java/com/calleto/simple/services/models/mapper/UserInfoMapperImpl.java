/*
 * Builds a UserProfile from a User response by copying id, username, first and last name, email
 * and API key.
 */
package com.calleto.simple.services.models.mapper;

import com.calleto.simple.model.UserProfile;
import com.calleto.simple.services.models.response.User;

public class UserInfoMapperImpl implements UserInfoMapper {
    @Override
    public UserProfile fromResponseToData(User user) {
        // Returns null rather than an empty profile, so callers can tell a missing user from one
        // with blank fields.
        if ( user == null ) {
            return null;
        }

        UserProfile userProfile = new UserProfile();

        userProfile.setId( user.getId() );
        userProfile.setUsername( user.getUsername() );
        userProfile.setFirstName( user.getFirstName() );
        userProfile.setLastName( user.getLastName() );
        userProfile.setEmail( user.getEmail() );
        userProfile.setApiKey( user.getApiKey() );

        return userProfile;
    }
}
