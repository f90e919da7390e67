/*
 * A set of static helpers plus two shared instances. The checks return quietly when their
 * condition holds and throw otherwise. Byte-matrix helpers scan cells equal to 1 and score runs.
 * Coordinate, bearing and distance formatters turn each item into text and join the items with ';'
 * through joinList, so null items leave empty slots. View helpers update the elevation of
 * ElevatedDrawable backgrounds. As an instance, the class records nothing and supplies a
 * feature-flag value.
 */
package com.obsatro.online.sdk.common.internal

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import com.mapbox.geojson.Point
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.WeakHashMap

/**
 * Both DescriptorRecorder methods are empty, so recording and checking have no effect.
 */
class ErrorCodeUtils : DescriptorRecorder, ValueSupplier {
	override fun record(declaration: ClassDeclaration) {
	}

	override fun checkClassDescriptor(classDescriptor: ClassDeclaration) {
	}

	/**
	 * Always throws, so callers never receive the declared SimpleType.
	 */
	fun rejectIntersection(types: Collection<*>): SimpleType {
		throw AssertionError("There should be no intersection type in existing descriptors, but found: " + types.joinToString())
	}

	override fun get(): Any? {
		val registry: FlagRegistry = FlagDefaults.registry
		// The value comes from the supplier that FeatureFlags holds, read fresh on each call.
		return FeatureFlags.supplier.get().readValue()
	}

	companion object {
		@JvmField
		val defaultInstance: ErrorCodeUtils = ErrorCodeUtils()

		@JvmField
		val alternateInstance: ErrorCodeUtils = ErrorCodeUtils()

		@JvmStatic
		fun checkNoOverflow(condition: Boolean, str: String, i: Int, j: Int) {
			if (condition) return
			// For example, the arguments false, "add", 3, 4 produce the message "overflow: add(3,
			// 4)".
			throw ArithmeticException("overflow: " + str + "(" + i + ", " + j + ")")
		}

		@JvmStatic
		fun checkState(condition: Boolean, str: String, obj: Any?) {
			if (condition) return
			throw UnexpectedEnumValueException(BundleUtils.formatMessage(str, obj))
		}

		@JvmStatic
		fun appendLine(str: String, sb: StringBuilder): StringBuilder {
			sb.append(str)
			sb.append('\n')
			return sb
		}

		@JvmStatic
		fun <N> createStrategy(i: Int): Strategy<N> = when (i) {
			0 -> DefaultStrategy()
			1 -> AlternateStrategy<N>()
			else -> DefaultStrategy()
		}

		@JvmStatic
		fun isRowClear(bs: ByteArray, from: Int, to: Int): Boolean {
			val start: Int = maxOf(from, 0)
			val end: Int = minOf(to, bs.size)
			for (j in start until end) {
				if (bs[j] == 1.toByte()) {
					return false
				}
			}
			return true
		}

		@JvmStatic
		fun buildPath(count: Int, kinds: IntArray, names: Array<String?>, indices: IntArray): String {
			val sb = Strings.startWith('$')
			for (i in 0 until count) {
				when (kinds[i]) {
					1, 2 -> {
						sb.append('[')
						sb.append(indices[i])
						sb.append(']')
					}
					3, 4, 5 -> {
						sb.append('.')
						if (names[i] != null) {
							sb.append(names[i])
						}
					}
				}
			}
			return sb.toString()
		}

		@JvmStatic
		fun isColumnClear(bs: Array<ByteArray>, column: Int, from: Int, to: Int): Boolean {
			val start: Int = maxOf(from, 0)
			val end: Int = minOf(to, bs.size)
			for (j in start until end) {
				if (bs[j][column] == 1.toByte()) {
					return false
				}
			}
			return true
		}

		// Penalty for runs of five or more equal cells along rows or columns.
		@JvmStatic
		fun computeRunPenalty(matrix: ModuleMatrix, isRow: Boolean): Int {
			val lineCount: Int = if (isRow) matrix.height else matrix.width
			val lineLength: Int = if (isRow) matrix.width else matrix.height
			@Suppress("UNCHECKED_CAST")
			val cells = matrix.cells as Array<ByteArray>
			var penalty = 0
			// Starting runColor at -1 lets the first cell of each line open a new run.
			for (i in 0 until lineCount) {
				var runColor: Byte = -1
				var runLength: Int = 0
				for (j in 0 until lineLength) {
					val color: Byte = if (isRow) cells[i][j] else cells[j][i]
					if (color == runColor) {
						runLength++
					} else {
						if (runLength >= 5) {
							// A run is scored only when the colour changes, by passing its length,
							// -5, 3 and the running total to StringUtils3.sum.
							penalty = StringUtils3.sum(runLength, -5, 3, penalty)
						}
						runLength = 1
						runColor = color
					}
				}
				// The run still open at the end of the line is scored here, because the inner loop
				// never sees a colour change for it.
				if (runLength >= 5) {
					penalty = StringUtils3.sum(runLength, -5, 3, penalty)
				}
			}
			return penalty
		}

		@JvmStatic
		fun describeType(type: TypeNode): String {
			val sb = StringBuilder()
			appendLine("type: $type", sb)
			appendLine("hashCode: ${type.hashCode()}", sb)
			appendLine("javaClass: ${type.javaClass.canonicalName}", sb)
			var container: DeclarationNode? = type.getContainer()
			// Walks outward through the containers until one is null, adding an fqName line and a
			// class line for each.
			while (container != null) {
				appendLine("fqName: ${FqNames.INSTANCE.fqNameOf(container)}", sb)
				appendLine("javaClass: ${container.javaClass.canonicalName}", sb)
				container = container.getContainer()
			}
			return sb.toString()
		}

		@JvmStatic
		fun formatBearings(list: List<List<Double?>?>?): String? {
			// A null or size-2 entry with a null part leaves an empty slot, so [[90.0, 45.0],
			// null] gives "90,45;"; a wrong size or a value outside 0 to 360 throws.
			if (list == null || list.isEmpty()) return null
			val parts = ArrayList<String?>()
			for (next in list) {
				if (next == null) {
					parts.add(null)
				} else if (next.size != 2) {
					throw RuntimeException("Bearing size should be 2.")
				} else {
					val angle: Double? = next[0]
					val tolerance: Double? = next[1]
					if (angle == null || tolerance == null) {
						parts.add(null)
					} else if (angle < 0.0 || angle > 360.0 || tolerance < 0.0 || tolerance > 360.0) {
						throw RuntimeException("Angle and tolerance have to be from 0 to 360.")
					} else {
						parts.add(String.format(Locale.US, "%s,%s", formatDouble(angle), formatDouble(tolerance)))
					}
				}
			}
			return joinList(";", parts, false)
		}

		@JvmStatic
		fun refreshShadow(view: View) {
			val background = view.background
			if (background is ElevatedDrawable) {
				updateScrollOffset(view, background)
			}
		}

		@JvmStatic
		fun createContext(
			isStrict: Boolean,
			allowErrorTypes: Boolean = true,
			typeSystemContext: TypeSystemModel = BundleUtils.defaultTypeSystemContext,
			kotlinTypePreparator: TypePreparer = TypePreparer.Default.INSTANCE,
			kotlinTypeRefiner: TypeRefiner = TypeRefiner.Default.instance,
		): TypeCheckSession = TypeCheckSession(isStrict, allowErrorTypes, typeSystemContext, kotlinTypePreparator, kotlinTypeRefiner)

		@JvmStatic
		fun playTogetherWithPadding(animatorSet: AnimatorSet, list: MutableList<Animator>) {
			val size = list.size
			var maxEnd: Long = 0
			for (i in 0 until size) {
				val animator = list[i]
				maxEnd = maxOf(maxEnd, animator.duration + animator.startDelay)
			}
			val padding = ValueAnimator.ofInt(0, 0)
			padding.duration = maxEnd
			list.add(0, padding)
			animatorSet.playTogether(list)
		}

		@JvmStatic
		fun setBackgroundScale(view: View, f: Float) {
			val background = view.background
			if (background is ElevatedDrawable) {
				background.updateElevation(f)
			}
		}

		@JvmStatic
		fun mapCode(i: Int): Int = when (i) {
			0 -> 1
			1 -> 2
			2 -> 3
			3 -> 4
			4 -> 5
			else -> 0
		}

		@JvmStatic
		fun isUpperCaseLetter(c: Char): Boolean = c in 'A'..'Z'

		// Lowercases ASCII letters; returns the same instance if there are none to change.
		@JvmStatic
		fun toLowerCaseAscii(s: String): String {
			val length = s.length
			var i = 0
			while (i < length) {
				if (isUpperCaseLetter(s[i])) {
					// The array is copied only once the first uppercase letter is found; xor 0x20
					// turns 'A' (65) into 'a' (97).
					val chars = s.toCharArray()
					while (i < length) {
						val c = chars[i]
						if (isUpperCaseLetter(c)) {
							chars[i] = (c.code xor 0x20).toChar()
						}
						i++
					}
					return String(chars)
				}
				i++
			}
			return s
		}

		@JvmStatic
		fun updateScrollOffset(view: View, drawable: ElevatedDrawable) {
			val overlay = drawable.state.overlayProvider
			// Adds up the elevation of every View ancestor, and calls updateZ only when that total
			// differs from the stored parent elevation.
			if (overlay != null && overlay.enabled) {
				var parent = view.parent
				var f = 0.0f
				while (parent is View) {
					val viewAnimators: WeakHashMap<View, ViewAnimation> = ViewSupport.viewAnimators
					f += ViewSupport.Api21.getElevation(parent as View)
					parent = parent.getParent()
				}
				val state = drawable.state
				if (state.parentElevation != f) {
					state.parentElevation = f
					drawable.updateZ()
				}
			}
		}

		@JvmStatic
		fun requireNonNegative(str: String, value: Int): Int {
			if (value >= 0) return value
			throw IllegalArgumentException("$str ($value) must be >= 0")
		}

		@JvmStatic
		fun joinUnrestricted(list: List<String?>?): String? {
			if (list == null || list.isEmpty()) return null
			val iterator = list.iterator()
			while (iterator.hasNext()) {
				val next = iterator.next()
				if (next != null && next != "unrestricted" && next != "curb" && next.length != 0) {
					return null
				}
			}
			return joinList(";", list, false)
		}

		@JvmStatic
		fun formatDouble(d: Double): String {
			// Up to six fraction digits with trailing zeros dropped and '.' as separator: 1.50
			// gives "1.5" and 2.0 gives "2".
			val format = DecimalFormat("0.######", DecimalFormatSymbols(Locale.US)).format(d)
			return String.format(Locale.US, "%s", format)
		}

		@JvmStatic
		fun formatPoints(list: List<Point>): String? {
			val parts = ArrayList<String>()
			for (point in list) {
				// Longitude comes before latitude, and an empty list yields null from joinList.
				parts.add(String.format(Locale.US, "%s,%s", formatDouble(point.longitude()), formatDouble(point.latitude())))
			}
			return joinList(";", parts, false)
		}

		@JvmStatic
		fun formatNullablePoints(list: List<Point?>?): String? {
			if (list == null || list.isEmpty()) return null
			val parts = ArrayList<String?>()
			for (point in list) {
				if (point == null) {
					parts.add(null)
				} else {
					parts.add(String.format(Locale.US, "%s,%s", formatDouble(point.longitude()), formatDouble(point.latitude())))
				}
			}
			return joinList(";", parts, false)
		}

		@JvmStatic
		fun formatDistances(list: List<Double?>?): String? {
			if (list == null || list.isEmpty()) return null
			val parts = ArrayList<String?>()
			for (next in list) {
				if (next == null) {
					parts.add(null)
				} else if (next == Double.POSITIVE_INFINITY) {
					// Positive infinity is written as "unlimited" instead of a number.
					parts.add("unlimited")
				} else {
					parts.add(String.format(Locale.US, "%s", formatDouble(next)))
				}
			}
			return joinList(";", parts, false)
		}

		@JvmStatic
		fun joinList(separator: CharSequence, list: List<Any?>?, skipTrailingNulls: Boolean): String? {
			// A null or empty list gives null; null items append nothing but keep their
			// separators.
			if (list == null || list.size < 1) return null
			var size = list.size - 1
			if (skipTrailingNulls) {
				var i = list.size - 1
				// Trailing nulls are dropped only when skipTrailingNulls is set: ["a", null, "b",
				// null] gives "a;;b", or "a;;b;" without the flag, and an all-null list gives "".
				while (i >= 0 && list.get(i) == null) {
					size--
					i--
				}
			}
			val sb = StringBuilder()
			var first = true
			for (i2 in 0..size) {
				if (first) {
					first = false
				} else {
					sb.append(separator)
				}
				val obj = list.get(i2)
				if (obj != null) {
					sb.append(obj)
				}
			}
			return sb.toString()
		}
	}
}
