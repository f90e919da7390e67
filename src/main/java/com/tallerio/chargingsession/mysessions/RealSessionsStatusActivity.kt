package com.tallerio.chargingsession.mysessions

import androidx.appcompat.app.AppCompatActivity

/**
 * The status of the user's charging sessions, opened from push messages. Its screens are not in
 * this build yet.
 */
class RealSessionsStatusActivity : AppCompatActivity()
