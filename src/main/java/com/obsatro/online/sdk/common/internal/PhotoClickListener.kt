package com.obsatro.online.sdk.common.internal

/**
 * PhotoListAdapter's row clicks are ViewHolderClickListener's: 0 the row, 1 the "default" label,
 * 2 the delete button.
 */
typealias PhotoClickListener = ViewHolderClickListener
