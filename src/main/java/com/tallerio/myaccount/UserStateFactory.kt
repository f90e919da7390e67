/*
 * Creates an empty MutableLiveData for the user; userState's lazy calls it once.
 */
package com.tallerio.myaccount

import com.tallerio.api.model.User
import androidx.lifecycle.MutableLiveData

object UserStateFactory : () -> MutableLiveData<User> {
    override fun invoke(): MutableLiveData<User> = MutableLiveData()
}
