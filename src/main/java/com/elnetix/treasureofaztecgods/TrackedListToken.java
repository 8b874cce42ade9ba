package com.elnetix.treasureofaztecgods;

import model.TrackedItem;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class TrackedListToken extends TypeToken<ArrayList<TrackedItem>> {
}
