package com.tallerio.api.model

import java.io.Serializable

/**
 * The network's commission on a tariff; the app reads none of its fields.
 */
@kotlinx.serialization.Serializable
class EvioCommission : Serializable
