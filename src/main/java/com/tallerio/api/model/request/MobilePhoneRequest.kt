package com.tallerio.api.model.request

/**
 * Body of ApiService.updateMobilePhone: the account's phone number and its country code.
 */
class MobilePhoneRequest(val mobile: String?, val internationalPrefix: String?)
