package com.elnetix.treasureofaztecgods;

import model.TrackedItem;

import java.util.ArrayList;

import y5.a_2;

public final class TrackedListToken extends a_2<ArrayList<TrackedItem>> {
}
