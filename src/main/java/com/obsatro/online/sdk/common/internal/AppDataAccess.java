/*
 * Declares the access methods for the stored AppData: insert a whole row, update the user fields
 * or the limit fields as separate groups, and read the row back.
 */
package com.obsatro.online.sdk.common.internal;

import com.tallerio.room.appdata.AppData;

/**
 * Reads and writes the one AppData row: the signed-in user's details and package limits.
 */
public interface AppDataAccess {
    void insert(AppData appData);

    /**
     * Takes the user fields as strings; limits go through updateLimits instead.
     */
    void updateUserInfo(String userId, String name, String imageContent, String accessType, String clientType);

    /**
     * The parameters follow alphabetical order of the limit names. Several limits are strings
     * rather than integers.
     */
    void updateLimits(Integer chargersGroupsLimit, Integer chargersLimit, Integer chargingAreasLimit, String comparatorLimit, Integer driversLimit, Integer evioBoxLimit, Integer evsLimit, Integer fleetsLimit, Integer groupOfDriversLimit, String packageName, String packageType, String rfidCardsLimit, String routerLimit, String searchChargersLimit, String searchLocationsLimit, Integer tariffsLimit, Integer userInChargerGroupsLimit);

    AppData get();
}
