package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.functional.Try
import com.obsatro.online.sdk.routing.matrix.MatrixRoutesPlan
import com.obsatro.online.sdk.routing.matrix.MatrixRoutesSpecification

/**
 * Plans a route summary for every origin and destination pair of a specification.
 */
interface MatrixRoutesService {
    fun planRoutes(matrixRoutesSpecification: MatrixRoutesSpecification): Try<MatrixRoutesPlan>
}
