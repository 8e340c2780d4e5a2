/*
 * Declares conversion of a server VehicleResponse into the Vehicle model, resolved through
 * MapStruct's Mappers factory.
 */
package com.calleto.simple.services.models.mapper;

import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.services.models.response.VehicleResponse;

import org.mapstruct.factory.Mappers;

public interface VehicleMapper {
    VehicleMapper mapper = Mappers.getMapper(VehicleMapper.class);

    Vehicle fromResponseToData(VehicleResponse response);
}
