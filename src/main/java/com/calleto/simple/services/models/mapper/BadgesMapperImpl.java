/*
 * Implements BadgesMapper by copying the six tipping fields (id, amount, option, user id, time,
 * count) between Badges and TippingRecord in either direction. Each method builds a fresh target
 * object, and Mappers.getMapper finds this class because its name is the interface name with an
 * Impl suffix.
 */
package com.calleto.simple.services.models.mapper;

import com.calleto.simple.model.TippingRecord;
import com.calleto.simple.services.models.response.Badges;

public class BadgesMapperImpl implements BadgesMapper {
    @Override
    public TippingRecord fromResponseToLocal(Badges response) {
        // Null maps to null rather than to an empty record, so callers must null-check the result.
        if ( response == null ) {
            return null;
        }

        TippingRecord tippingRecord = new TippingRecord();

        tippingRecord.setId( response.getId() );
        tippingRecord.setTippingAmount( response.getTippingAmount() );
        tippingRecord.setTippingOption( response.getTippingOption() );
        tippingRecord.setUserId( response.getUserId() );
        tippingRecord.setTippingTime( response.getTippingTime() );
        tippingRecord.setCount( response.getCount() );

        return tippingRecord;
    }

    @Override
    public Badges fromLocalToResponse(TippingRecord tippingRecord) {
        // The same null rule applies in this direction, returning null rather than an empty
        // Badges.
        if ( tippingRecord == null ) {
            return null;
        }

        Badges badges = new Badges();

        badges.setTippingAmount( tippingRecord.getTippingAmount() );
        badges.setTippingOption( tippingRecord.getTippingOption() );
        badges.setTippingTime( tippingRecord.getTippingTime() );
        badges.setId( tippingRecord.getId() );
        badges.setUserId( tippingRecord.getUserId() );
        badges.setCount( tippingRecord.getCount() );

        return badges;
    }
}
