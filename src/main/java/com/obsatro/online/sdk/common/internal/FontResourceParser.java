/*
 * Reads a font-family XML resource and turns it into one of two results. When the root element has
 * authority, package and query attributes, the result is a downloadable-font request whose
 * certificate sets are decoded from Base64 string-array resources. Otherwise each child font
 * element becomes an entry with weight, italic flag, variation settings, TTC index and file
 * reference. Unrelated child elements are skipped with skipSubtree. The parse returns null when a
 * family has no font children.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Base64;
import android.util.Xml;
import androidx.core.provider.FontRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FontResourceParser {

	/**
	 * Marker type shared by the two parse results, so callers check which subtype they received.
	 */
	public interface FontResult {
	}

	public static final class FontEntry {
		public final String fileName;
		public final int ttcIndex;
		public final int weight;
		public final boolean italic;
		public final int resourceId;
		public final String variationSettings;

		public FontEntry(String fileName, int weight, boolean italic, String variationSettings,
				int ttcIndex, int resourceId) {
			this.fileName = fileName;
			this.weight = weight;
			this.italic = italic;
			this.variationSettings = variationSettings;
			this.ttcIndex = ttcIndex;
			this.resourceId = resourceId;
		}
	}

	public static final class FontFamilyResult implements FontResult {
		public final FontEntry[] fonts;

		public FontFamilyResult(FontEntry[] fonts) {
			this.fonts = fonts;
		}
	}

	/**
	 * Built only by parse. The ttcIndex field receives the family-name string read from the root
	 * element, not an index.
	 */
	public static final class ProviderFontResult implements FontResult {
		public final FontRequest provider;
		public final int style;
		public final int weight;
		public final String ttcIndex;

		public ProviderFontResult(FontRequest provider, int style, int weight, String ttcIndex) {
			this.provider = provider;
			this.style = style;
			this.weight = weight;
			this.ttcIndex = ttcIndex;
		}
	}

	public static final class AttributeAccessor {
		public static int getAttributeType(TypedArray typedArray, int index) {
			return typedArray.getType(index);
		}
	}

	public static FontResult parse(XmlPullParser xmlPullParser, Resources resources)
			throws IOException, XmlPullParserException {
		int parserEvent;
		// Skips leading events such as comments or whitespace until the first element or the end
		// of input.
		do {
			parserEvent = xmlPullParser.next();
		} while (parserEvent != XmlPullParser.START_TAG && parserEvent != XmlPullParser.END_DOCUMENT);
		if (parserEvent != XmlPullParser.START_TAG) {
			throw new XmlPullParserException("No start tag found");
		}
		// Throws unless the first element is font-family.
		xmlPullParser.require(XmlPullParser.START_TAG, null, "font-family");
		if (xmlPullParser.getName().equals("font-family")) {
			TypedArray familyArray = resources.obtainAttributes(Xml.asAttributeSet(xmlPullParser), androidx.core.R.styleable.FontFamily);
			String providerAuthority = familyArray.getString(0);
			String providerPackage = familyArray.getString(4);
			String providerQuery = familyArray.getString(5);
			int certificatesResId = familyArray.getResourceId(1, 0);
			// The style defaults to 1 and the weight to 500 when the attribute is absent.
			int style = familyArray.getInteger(2, 1);
			int weight = familyArray.getInteger(3, 500);
			String familyName = familyArray.getString(6);
			familyArray.recycle();
			// All three provider attributes must be present. If any one is missing, the family is
			// read as a list of inline font elements.
			if (providerAuthority != null && providerPackage != null && providerQuery != null) {
				// Children of a provider family are not read. Each one is skipped whole until the
				// family's end tag.
				while (xmlPullParser.next() != XmlPullParser.END_TAG) {
					skipSubtree(xmlPullParser);
				}
				List<List<byte[]>> certificates = loadCertificates(resources, certificatesResId);
				return new ProviderFontResult(
						new FontRequest(providerAuthority, providerPackage, providerQuery, certificates),
						style, weight, familyName);
			}
			ArrayList<FontEntry> fonts = new ArrayList<>();
			while (xmlPullParser.next() != XmlPullParser.END_TAG) {
				// Text and other non-element events between children are passed over.
				if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				if (xmlPullParser.getName().equals("font")) {
					TypedArray fontArray = resources.obtainAttributes(Xml.asAttributeSet(xmlPullParser), androidx.core.R.styleable.FontFamilyFont);
					// Each attribute is read from its newer index when present, else from the older one.
					int fontWeight = fontArray.getInt(fontArray.hasValue(8) ? 8 : 1, 400);
					boolean italic = 1 == fontArray.getInt(fontArray.hasValue(6) ? 6 : 2, 0);
					int ttcIndexAttribute = fontArray.hasValue(9) ? 9 : 3;
					String variationSettings = fontArray.getString(fontArray.hasValue(7) ? 7 : 4);
					int ttcIndex = fontArray.getInt(ttcIndexAttribute, 0);
					// The same attribute index gives both the resource id and its string form,
					// which is the file path. The id is 0 when there is no reference.
					int fontAttribute = fontArray.hasValue(5) ? 5 : 0;
					int resourceId = fontArray.getResourceId(fontAttribute, 0);
					String fileName = fontArray.getString(fontAttribute);
					fontArray.recycle();
					// Content nested inside a font element is skipped, so the loop resumes at the
					// next sibling.
					while (xmlPullParser.next() != XmlPullParser.END_TAG) {
						skipSubtree(xmlPullParser);
					}
					fonts.add(new FontEntry(fileName, fontWeight, italic, variationSettings, ttcIndex, resourceId));
					continue;
				}
				skipSubtree(xmlPullParser);
			}
			// A family with no font children falls through and returns null.
			if (!fonts.isEmpty()) {
				return new FontFamilyResult(fonts.toArray(new FontEntry[0]));
			}
		} else {
			skipSubtree(xmlPullParser);
		}
		return null;
	}

	/**
	 * Expects the parser to sit on a start tag and consumes events up to its matching end tag. For
	 * example, starting on <a> in <a><b/></a>: the start of b makes depth 2, the end of b makes it
	 * 1, and the end of a makes it 0.
	 */
	public static void skipSubtree(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int parserEvent = xmlPullParser.next();
			if (parserEvent == XmlPullParser.START_TAG) {
				depth++;
			} else if (parserEvent == XmlPullParser.END_TAG) {
				depth--;
			}
		}
	}

	public static List<List<byte[]>> loadCertificates(Resources resources, int i) {
		// Resource id 0 means no certificates attribute was given.
		if (i == 0) {
			return Collections.emptyList();
		}
		TypedArray obtainTypedArray = resources.obtainTypedArray(i);
		try {
			if (obtainTypedArray.length() == 0) {
				return Collections.emptyList();
			}
			ArrayList arrayList = new ArrayList();
			// Type 1 is TypedValue.TYPE_REFERENCE. In that case the array lists references to
			// string arrays, and each one yields a separate certificate set. Otherwise the
			// resource is itself one string array and forms a single set.
			if (AttributeAccessor.getAttributeType(obtainTypedArray, 0) == 1) {
				for (int i2 = 0; i2 < obtainTypedArray.length(); i2++) {
					int resourceId = obtainTypedArray.getResourceId(i2, 0);
					// Entries that resolve to id 0 are skipped rather than loaded.
					if (resourceId != 0) {
						arrayList.add(decodeSignatures(resources.getStringArray(resourceId)));
					}
				}
			} else {
				arrayList.add(decodeSignatures(resources.getStringArray(i)));
			}
			return arrayList;
		} finally {
			// Recycled on every exit, including the early empty return.
			obtainTypedArray.recycle();
		}
	}

	public static List<byte[]> decodeSignatures(String[] strArr) {
		ArrayList arrayList = new ArrayList();
		for (String decode : strArr) {
			// Flag 0 is Base64.DEFAULT. Malformed input makes decode throw
			// IllegalArgumentException.
			arrayList.add(Base64.decode(decode, 0));
		}
		return arrayList;
	}

}
