package app.runtime

/**
 * Represents a version with major, minor and patch version coordinates.
 */
public class Version(public val major: Int, public val minor: Int, public val patch: Int) : Comparable<Version> {

	/**
	 * Packs the components into one Int, e.g. 1.9.0 gives (1 shl 16) + (9 shl 8) + 0 = 67840.
	 */
	public val code: Int

	/**
	 * Every argument has to be a non-negative number less than or equal to 255 inclusive.
	 */
	init {
		// Limiting each component to 8 bits keeps the packed fields from overlapping and keeps
		// compareTo's subtraction within Int.
		require(major in 0..255 && minor in 0..255 && patch in 0..255) {
			"Version components are out of range: $major.$minor.$patch"
		}
		code = (major shl 16) + (minor shl 8) + patch
	}

	/**
	 * Compares this version with the specified another version.
	 *
	 * @return Negative value if this version is less than the specified another version,
	 * zero if they're equal, or positive value if this version is greater.
	 */
	public override operator fun compareTo(
		other: Version,
	): Int = this.code - other.code

	/**
	 * Checks two versions for equality.
	 */
	public override fun equals(
		other: Any?,
	): Boolean = other === this || other is Version && other.code == this.code

	/**
	 * Returns a string representation of the version in `"major.minor.patch"` format.
	 */
	public override fun toString(): String = "$major.$minor.$patch"

	/**
	 * Equal codes give equal hashes, matching equals.
	 */
	public override fun hashCode(): Int = code

	public companion object {
		/**
		 * Provides the current version as [Version] object.
		 */
		public val CURRENT: Version = Version(1, 9, 0)
	}
}
