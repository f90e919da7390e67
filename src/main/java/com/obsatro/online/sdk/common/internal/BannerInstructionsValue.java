/*
 * Holds one immutable set of banner instruction values: a distance along the geometry, a required
 * primary part, optional secondary and sub parts, and an optional view. The accessors a, b, c, d
 * and g expose the fields to the abstract base type. equals, hashCode and toString all work over
 * the same five fields in the same order.
 */
package com.obsatro.online.sdk.common.internal;

public abstract class BannerInstructionsValue extends com.mapbox.api.directions.v5.models.e {
    public final double distanceAlongGeometry;
    public final com.mapbox.api.directions.v5.models.f primary;
    public final com.mapbox.api.directions.v5.models.f secondary;
    public final com.mapbox.api.directions.v5.models.f sub;
    public final com.mapbox.api.directions.v5.models.g view;

    /**
     * Only primary is checked. A null primary throws NullPointerException with the message "Null
     * primary" after the distance is stored, so no instance results, while a null secondary, sub
     * or view is kept as null.
     */
    public BannerInstructionsValue(double d, com.mapbox.api.directions.v5.models.f fVar, com.mapbox.api.directions.v5.models.f fVar2, com.mapbox.api.directions.v5.models.f fVar3, com.mapbox.api.directions.v5.models.g gVar) {
        this.distanceAlongGeometry = d;
        if (fVar != null) {
            this.primary = fVar;
            this.secondary = fVar2;
            this.sub = fVar3;
            this.view = gVar;
            return;
        }
        throw new NullPointerException("Null primary");
    }

    @Override // com.mapbox.api.directions.v5.models.e
    public final double a() {
        return this.distanceAlongGeometry;
    }

    @Override // com.mapbox.api.directions.v5.models.e
    public final com.mapbox.api.directions.v5.models.f b() {
        return this.primary;
    }

    @Override // com.mapbox.api.directions.v5.models.e
    public final com.mapbox.api.directions.v5.models.f c() {
        return this.secondary;
    }

    @Override // com.mapbox.api.directions.v5.models.e
    public final com.mapbox.api.directions.v5.models.f d() {
        return this.sub;
    }

    @Override // com.mapbox.api.directions.v5.models.e
    public final com.mapbox.api.directions.v5.models.g g() {
        return this.view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The comparison reads the other side through the base type's accessors, so an instance of
        // any other subclass of e holding the same values also counts as equal.
        if (obj instanceof com.mapbox.api.directions.v5.models.e) {
            com.mapbox.api.directions.v5.models.e eVar = (com.mapbox.api.directions.v5.models.e) obj;
            // Distances are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ.
            // primary is dereferenced directly because the constructor never stores null there.
            if (Double.doubleToLongBits(this.distanceAlongGeometry) == Double.doubleToLongBits(eVar.a()) && this.primary.equals(eVar.b())) {
                com.mapbox.api.directions.v5.models.f fVar = this.secondary;
                // Each optional part matches when both sides are null or when equals holds.
                if (fVar == null ? eVar.c() == null : fVar.equals(eVar.c())) {
                    com.mapbox.api.directions.v5.models.f fVar2 = this.sub;
                    if (fVar2 == null ? eVar.d() == null : fVar2.equals(eVar.d())) {
                        com.mapbox.api.directions.v5.models.g gVar = this.view;
                        if (gVar == null ? eVar.g() == null : gVar.equals(eVar.g())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The distance is folded to 32 bits by XOR-ing the high half of its bits into the low
        // half. For 0.0 this gives 0, so the running value becomes 1000003 * 1000003, overflowing
        // int, before the primary hash is XOR-ed in.
        int hashCode = ((((int) ((Double.doubleToLongBits(this.distanceAlongGeometry) >>> 32) ^ Double.doubleToLongBits(this.distanceAlongGeometry))) ^ 1000003) * 1000003) ^ this.primary.hashCode();
        int i = 0;
        // Each later field is XOR-ed in and multiplied by 1000003, with a null field adding 0. The
        // view goes in last with no final multiply.
        int hashCode2 = ((hashCode * 1000003) ^ (this.secondary == null ? 0 : c().hashCode())) * 1000003;
        com.mapbox.api.directions.v5.models.f fVar = this.sub;
        int hashCode3 = (hashCode2 ^ (fVar == null ? 0 : fVar.hashCode())) * 1000003;
        com.mapbox.api.directions.v5.models.g gVar = this.view;
        if (gVar != null) {
            i = gVar.hashCode();
        }
        return hashCode3 ^ i;
    }

    @Override
    public final String toString() {
        StringBuilder newBuilder = new StringBuilder("BannerInstructions{distanceAlongGeometry=");
        newBuilder.append(this.distanceAlongGeometry);
        newBuilder.append(", primary=");
        newBuilder.append(this.primary);
        newBuilder.append(", secondary=");
        newBuilder.append(this.secondary);
        newBuilder.append(", sub=");
        newBuilder.append(this.sub);
        newBuilder.append(", view=");
        newBuilder.append(this.view);
        newBuilder.append("}");
        return newBuilder.toString();
    }
}
