package com.elnetix.treasureofaztecgods;

import java.util.ArrayList;

import reflect.TypeToken;

import tracking.TrackedItem;

public final class DataListType extends TypeToken<ArrayList<TrackedItem>> {
    public DataListType() {
        super();
    }
}
