/*
 * Turns a VehicleResponse into a Vehicle by copying ten fields one to one; null input gives null.
 */
package com.calleto.simple.services.models.mapper;

import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.services.models.response.VehicleResponse;

public class VehicleMapperImpl implements VehicleMapper {
    @Override
    public Vehicle fromResponseToData(VehicleResponse response) {
        if ( response == null ) {
            return null;
        }

        Vehicle vehicle = new Vehicle();

        // VehicleResponse.getPrimary is not read here, so the primary value does not reach
        // Vehicle.
        vehicle.setId( response.getId() );
        vehicle.setMpg( response.getMpg() );
        vehicle.setUserId( response.getUserId() );
        vehicle.setNote( response.getNote() );
        vehicle.setMaker( response.getMaker() );
        vehicle.setYear( response.getYear() );
        vehicle.setModel( response.getModel() );
        vehicle.setOdometers( response.getOdometers() );
        vehicle.setNickname( response.getNickname() );
        // The response exposes this boolean through isChecked() rather than a get-prefixed getter.
        vehicle.setChecked( response.isChecked() );

        return vehicle;
    }
}
