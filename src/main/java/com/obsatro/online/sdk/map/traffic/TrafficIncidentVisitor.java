/*
 * Visits a traffic incident by its kind: cluster, POI or flow.
 */
package com.obsatro.online.sdk.map.traffic;

public interface TrafficIncidentVisitor {
    void visit(TrafficIncidentCluster cluster);

    void visit(TrafficIncidentPoi poi);

    void visit(TrafficIncidentFlow flow);
}
