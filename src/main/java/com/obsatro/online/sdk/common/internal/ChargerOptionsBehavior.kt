package com.obsatro.online.sdk.common.internal

/**
 * What the list that opened a charger's options sheet (ChargerOptionsFragment) hands it along.
 */
interface ChargerOptionsBehavior
