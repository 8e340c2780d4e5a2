package com.calleto.simple.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The user's personal and business trip categories, each kept as one comma-joined string in the
 * order the user gave them, as the category endpoints send and receive them.
 */
@Getter
@Setter
public class TripCategories {

    private String personals;
    private String business;

    public List<String> getListPersonalCategories() {
        return split(personals);
    }

    public List<String> getListBusinessCategories() {
        return split(business);
    }

    private static List<String> split(String joined) {
        List<String> list = new ArrayList<>();
        if (joined != null) {
            for (String name : joined.split(",")) {
                if (!name.trim().isEmpty()) {
                    list.add(name.trim());
                }
            }
        }
        return list;
    }
}
