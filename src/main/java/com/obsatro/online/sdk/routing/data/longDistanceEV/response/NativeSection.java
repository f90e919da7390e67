/*
 * One section of a route, described by ten Optional fields that all start as the shared
 * EmptyOptional.INSTANCE. The ten-argument constructor wraps every argument at once, while ten
 * private @Keep setters each fill a single field. Each field has one getter that returns its
 * Optional unchanged. Section type and travel mode reuse the query enums NativeSectionType and
 * NativeTravelMode.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.response;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeSectionType;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeTravelMode;

import java.io.Serializable;

import org.joda.time.Seconds;

public class NativeSection implements Serializable {

    private static final long serialVersionUID = -4676040320469024001L;

    /**
     * The cast through the raw Optional type lets one shared empty instance be assigned to each of
     * the ten differently typed fields below.
     */
    private Optional<Integer> startPointIndex = (Optional<Integer>) (Optional) EmptyOptional.INSTANCE;

    private Optional<Integer> endPointIndex = (Optional<Integer>) (Optional) EmptyOptional.INSTANCE;

    private Optional<NativeTravelMode> travelMode = (Optional<NativeTravelMode>) (Optional) EmptyOptional.INSTANCE;

    private Optional<NativeSectionType> sectionType = (Optional<NativeSectionType>) (Optional) EmptyOptional.INSTANCE;

    private Optional<String> countryCode = (Optional<String>) (Optional) EmptyOptional.INSTANCE;

    private Optional<NativeSectionSimpleCategory> simpleCategory = (Optional<NativeSectionSimpleCategory>) (Optional) EmptyOptional.INSTANCE;

    private Optional<Integer> effectiveSpeedInKmh = (Optional<Integer>) (Optional) EmptyOptional.INSTANCE;

    private Optional<Seconds> delay = (Optional<Seconds>) (Optional) EmptyOptional.INSTANCE;

    private Optional<Integer> magnitudeOfDelay = (Optional<Integer>) (Optional) EmptyOptional.INSTANCE;

    private Optional<NativeTec> tec = (Optional<NativeTec>) (Optional) EmptyOptional.INSTANCE;

    public NativeSection(){

    }

    /**
     * Fields appear in declaration order, each printed through its Optional's own toString.
     */
    @Override
    public String toString() {
        return "NativeSection{" +
                "startPointIndex=" + startPointIndex +
                ", endPointIndex=" + endPointIndex +
                ", travelMode=" + travelMode +
                ", sectionType=" + sectionType +
                ", countryCode=" + countryCode +
                ", simpleCategory=" + simpleCategory +
                ", effectiveSpeedInKmh=" + effectiveSpeedInKmh +
                ", delay=" + delay +
                ", magnitudeOfDelay=" + magnitudeOfDelay +
                ", tec=" + tec +
                '}';
    }

    /**
     * Every parameter is a boxed or reference type, so a caller can pass null for any of them.
     * Each goes through Optional.ofNullable in parameter order.
     */
    public NativeSection(Integer startPointIndex, Integer endPointIndex, NativeTravelMode travelMode,
                         NativeSectionType sectionType, String countryCode, NativeSectionSimpleCategory simpleCategory,
                         Integer effectiveSpeedInKmh, Seconds delay, Integer magnitudeOfDelay, NativeTec tec) {
        this.startPointIndex = Optional.ofNullable( startPointIndex );
        this.endPointIndex = Optional.ofNullable( endPointIndex );
        this.travelMode = Optional.ofNullable( travelMode );
        this.sectionType = Optional.ofNullable( sectionType );
        this.countryCode = Optional.ofNullable( countryCode );
        this.simpleCategory = Optional.ofNullable( simpleCategory );
        this.effectiveSpeedInKmh = Optional.ofNullable( effectiveSpeedInKmh );
        this.delay = Optional.ofNullable( delay );
        this.magnitudeOfDelay = Optional.ofNullable( magnitudeOfDelay );
        this.tec = Optional.ofNullable( tec );
    }

    @Keep
    private void setCountryCode(String countryCode) {
        this.countryCode = Optional.ofNullable(countryCode);
    }

    /**
     * The int is a second count turned into Joda Seconds, so setDelay(120) stores
     * Seconds.seconds(120). This is the only int setter that converts its value.
     */
    @Keep
    private void setDelay(int delay) {
        this.delay = Optional.of(Seconds.seconds(delay));
    }

    /**
     * The int is autoboxed to Integer, so the Optional built here always gets a non-null value;
     * the same holds for the index and magnitude setters.
     */
    @Keep
    private void setEffectiveSpeedInKmh(int effectiveSpeedInKmh) {
        this.effectiveSpeedInKmh = Optional.ofNullable( effectiveSpeedInKmh );
    }

    /**
     * Stored as given: any int, including a negative one, is accepted.
     */
    @Keep
    private void setEndPointIndex(int endPointIndex) {
        this.endPointIndex = Optional.ofNullable( endPointIndex );
    }

    @Keep
    private void setMagnitudeOfDelay(int magnitudeOfDelay) {
        this.magnitudeOfDelay = Optional.ofNullable(magnitudeOfDelay);
    }

    /**
     * The five reference setters (country code, section type, simple category, tec and travel
     * mode) have no null check and pass their argument to Optional.ofNullable, just as the
     * constructor does.
     */
    @Keep
    private void setSectionType(NativeSectionType sectionType) {
        this.sectionType = Optional.ofNullable(sectionType);
    }

    @Keep
    private void setSimpleCategory(NativeSectionSimpleCategory simpleCategory) {
        this.simpleCategory = Optional.ofNullable(simpleCategory);
    }

    @Keep
    private void setStartPointIndex(int startPointIndex) {
        this.startPointIndex = Optional.ofNullable(startPointIndex);
    }

    @Keep
    private void setTec(NativeTec tec) {
        this.tec = Optional.ofNullable(tec);
    }

    @Keep
    private void setTravelMode(NativeTravelMode travelMode) {
        this.travelMode = Optional.ofNullable(travelMode);
    }

    /**
     * Getters return the stored Optional objects directly, so callers see the same instance the
     * constructor or a setter last assigned.
     */
    public Optional<String> getCountryCode() {
        return countryCode;
    }

    public Optional<Seconds> getDelay() {
        return delay;
    }

    public Optional<Integer> getEffectiveSpeedInKmh() {
        return effectiveSpeedInKmh;
    }

    public Optional<Integer> getEndPointIndex() {
        return endPointIndex;
    }

    public Optional<Integer> getMagnitudeOfDelay() {
        return magnitudeOfDelay;
    }

    public Optional<NativeSectionType> getSectionType() {
        return sectionType;
    }

    public Optional<NativeSectionSimpleCategory> getSimpleCategory() {
        return simpleCategory;
    }

    public Optional<Integer> getStartPointIndex() {
        return startPointIndex;
    }

    public Optional<NativeTec> getTec() {
        return tec;
    }

    public Optional<NativeTravelMode> getTravelMode() {
        return travelMode;
    }
}
