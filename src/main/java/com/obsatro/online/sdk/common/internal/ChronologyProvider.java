package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A chronology that provides the ISO8601 calendar rules.
 * <p>
 * One instance is cached per time zone.
 */
public final class ChronologyProvider extends AssembledChronology {

	/** Singleton instance for UTC time zone */
	public static final ChronologyProvider UTC_INSTANCE;
	
	/** A cache of zone to chronology */
	public static final ConcurrentHashMap<DateTimeZone, ChronologyProvider> instanceCache;
	
	/*
	 * Initialize cache and utc instance
	 */
	static {
		// The cache must exist before the UTC instance is stored in it.
		instanceCache = new ConcurrentHashMap();
		UTC_INSTANCE = new ChronologyProvider(UtcBaseChronology.INSTANCE);
		// Caching UTC up front means getInstance(UTC) always returns this singleton.
		instanceCache.put(DateTimeZone.UTC, UTC_INSTANCE);
	}

	/**
	 * Gets an instance of the matchingChronology.
	 * 
	 * @param zone
	 *            the date time zone to use, null means default zone
	 * @return an instance of matchingChronology
	 */
	public static ChronologyProvider getInstance(DateTimeZone zone) {
		// A null zone means the default zone, here and in withZone.
		if (zone == null) {
			zone = DateTimeZone.getDefault();
		}
		ChronologyProvider chronology = instanceCache.get(zone);
		if (chronology == null) {
			chronology = new ChronologyProvider(ChronologyUtils.withZone(UTC_INSTANCE, zone));
			// Two threads can build an instance for the same zone at once. putIfAbsent keeps the
			// first one, and the loser returns it, so each zone has one cached instance.
			ChronologyProvider oldChronology = instanceCache.putIfAbsent(zone, chronology);

			if (oldChronology != null) {
				chronology = oldChronology;
			}
		}
		return chronology;
	}

	/**
	 * Gets an instance of the matchingChronology in the default time zone.
	 * 
	 * @return a default matchingChronology instance
	 */
	public static ChronologyProvider getDefault() {
		return getInstance(DateTimeZone.getDefault());
	}

	public ChronologyProvider(Chronology base) {
		super(base, null);
	}

	@Override
	public final Chronology withUTC() {
		return UTC_INSTANCE;
	}

	@Override
	public final Chronology withZone(DateTimeZone zone) {
		if (zone == null) {
			zone = DateTimeZone.getDefault();
		}
		ChronologyProvider chronology;
		// This is an identity check; an equal but distinct zone instance goes through the cache.
		if (zone == getZone()) {
			chronology = this;
		} else {
			chronology = ChronologyProvider.getInstance(zone);
		}
		return chronology;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof ChronologyProvider) {
			ChronologyProvider chronology = (ChronologyProvider) obj;
			// Two instances are equal exactly when their zones are equal; hashCode also uses only
			// the zone.
			return getZone().equals(chronology.getZone());
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return getZone().hashCode() + 800855;
	}

	/**
	 * Returns the zone-specific name of ISO chronology.
	 * 
	 * @return zone specific string representation of this chronology
	 */
	@Override
	public final String toString() {
		String str = "ISOChronology";
		DateTimeZone zone = getZone();
		if (zone != null) {
			str = str + '[' + zone.a_4 + ']';
		}
		return str;
	}

	@Override
	public final void assemble(AssembledChronology.Fields fields) {
		// Fields are replaced only when the base zone is UTC; otherwise assemble changes nothing.
		if (this.b.getZone() == DateTimeZone.UTC) {
			YearOfEraField yearOfEra = YearOfEraField.INSTANCE;
			FieldKey.Standard centuryOfEraKey = FieldKey.CENTURY_OF_ERA;
			FieldKey.Standard yearOfEraKey = FieldKey.YEAR_OF_ERA;
			CenturyField centuryField = new CenturyField(yearOfEra);
			fields.H = centuryField;
			fields.k = centuryField.duration;
			FieldKey.Standard yearOfCenturyKey = FieldKey.YEAR_OF_CENTURY;
			fields.G = new DelegatingField(centuryField, yearOfCenturyKey);

			CenturyField centuryOfEraField = (CenturyField) fields.H;
			FieldDuration weekyears = fields.h;
			FieldKey.Standard weekyearOfCenturyKey = FieldKey.WEEKYEAR_OF_CENTURY;
			fields.C = new DelegatingField(centuryOfEraField, weekyears);
		}
	}
}
