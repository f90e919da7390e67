package com.tallerio.gocharge

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.tallerio.gocharge.databinding.FragmentLandingPageBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun inflatesAnAppLayoutFromRes() {
        val context = RuntimeEnvironment.getApplication()
        val binding = FragmentLandingPageBinding.inflate(LayoutInflater.from(context))
        assertNotNull(binding.versionAppTv)
    }
}
