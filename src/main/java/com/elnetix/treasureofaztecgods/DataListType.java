/*
 * Gives Gson the full generic type ArrayList<TrackedItem>, so stored event JSON comes back as a
 * typed list of tracked items rather than untyped maps.
 */
package com.elnetix.treasureofaztecgods;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import model.TrackedItem;

/**
 * Type token for a list of tracked items.
 */
public final class DataListType extends TypeToken<ArrayList<TrackedItem>> {
    public DataListType() {
        super();
    }
}
