package com.obsatro.online.sdk.common.internal

/**
 * Selectable entry of an address list.
 */
data class AddressListItem(
  val name: String,
  val code: String,
  val selected: Boolean,
) : Identifier(name) {

  /**
   * The original item is left unchanged; name and code carry over and only selected differs.
   */
  companion object {
    /**
     * Returns a copy of [item] with the given [selected] flag.
     */
    @JvmStatic
    fun copyWithSelected(
      item: AddressListItem,
      selected: Boolean,
    ): AddressListItem = item.copy(item.name, item.code, selected)
  }
}
