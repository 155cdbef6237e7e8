package app.runtime

/**
 * Represents an unsigned 64-bit integer, stored as a signed [Long].
 *
 * @property value the raw signed Long value holding the unsigned 64-bit integer.
 */
public class UnsignedLong(
	public val value: Long,
) : Comparable<UnsignedLong> {

	/**
	 * Compares this value with the specified value for order.
	 * Returns zero if this value is equal to the specified other value, a negative number if it's less than other,
	 * or a positive number if it's greater than other.
	 */
	public override operator fun compareTo(other: UnsignedLong): Int = (this.value xor Long.MIN_VALUE).compareTo(other.value xor Long.MIN_VALUE)

	/**
	 * Equality compares raw bits; compareTo flips the sign bit, so -1, with all bits set, orders
	 * above 0.
	 */
	public override fun equals(other: Any?): Boolean = other is UnsignedLong && this.value == other.value

	public override fun hashCode(): Int = value.hashCode()

    /**
     * The bits are read as unsigned, so a stored -1 prints as 18446744073709551615.
     */
    public override fun toString(): String = value.toULong().toString()
}
