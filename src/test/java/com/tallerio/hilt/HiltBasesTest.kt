package com.tallerio.hilt

import com.tallerio.AppComponent
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HiltBasesTest {

    /** The generated activity base injects its screen through Hilt's activity component manager. */
    @Test
    fun activityBaseInjectsThroughTheAppComponent() {
        val activity = Robolectric.buildActivity(RealSessionsStatusActivity::class.java).setup().get()
        assertTrue(activity.injected)
        assertTrue(activity.generatedComponent() is AppComponent.ActivityComponent)
        assertTrue(activity.defaultViewModelProviderFactory is HiltViewModelFactory)
    }
}
