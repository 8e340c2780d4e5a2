/*
 * Declares two-way conversion between the server's Badges response and the local TippingRecord,
 * with the shared instance resolved through MapStruct's Mappers factory.
 */
package com.calleto.simple.services.models.mapper;

import com.calleto.simple.model.TippingRecord;
import com.calleto.simple.services.models.response.Badges;

import org.mapstruct.factory.Mappers;

public interface BadgesMapper {
    BadgesMapper mapper = Mappers.getMapper(BadgesMapper.class);

    TippingRecord fromResponseToLocal(Badges response);

    Badges fromLocalToResponse(TippingRecord tippingRecord);
}
