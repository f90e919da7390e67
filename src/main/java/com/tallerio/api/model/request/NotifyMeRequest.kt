package com.tallerio.api.model.request

/**
 * Body of ApiService's request of the same name; no caller in this build fills it yet.
 */
class NotifyMeRequest
