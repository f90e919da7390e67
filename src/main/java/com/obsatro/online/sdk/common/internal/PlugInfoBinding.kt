package com.obsatro.online.sdk.common.internal

import com.tallerio.gocharge.databinding.FragmentMychargerPlugInfoBinding

/** The plug's info page's views (fragment_mycharger_plug_info), as PlugSelectionFragment binds them. */
typealias PlugInfoBinding = FragmentMychargerPlugInfoBinding
