package com.tallerio

import com.obsatro.online.sdk.common.internal.BaseHiltApplication

/**
 * The app's Application, as the manifest names it. Its base builds the app component on create.
 */
class MyApplication : BaseHiltApplication()
