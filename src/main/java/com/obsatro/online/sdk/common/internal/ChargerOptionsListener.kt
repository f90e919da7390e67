package com.obsatro.online.sdk.common.internal

/**
 * What the "my chargers" list (ChargerListAdapter) hands the options sheet it opens
 * (ClickHandler's kind 0): the list itself.
 */
class ChargerOptionsListener(val adapter: ChargerListAdapter) : ChargerOptionsBehavior
