package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.TypeToken;

import java.util.ArrayList;

/**
 * Declared list type used when writing chevrons to JSON.
 */
public final class ChevronListType extends TypeToken<ArrayList<Chevron>> {

}
