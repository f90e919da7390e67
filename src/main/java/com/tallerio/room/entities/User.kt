package com.tallerio.room.entities

/**
 * The signed-in user's columns of table AppData.
 */
class User {
    var userId: String? = null
    var name: String? = null
    var imageContent: String? = null
    var updatedAt: String? = null
    var email: String? = null
    var accessType: String? = null
    var clientType: String? = null
    var referencesPlaces: String? = null
}
