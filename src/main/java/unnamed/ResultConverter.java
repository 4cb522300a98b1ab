package unnamed;

/**
 * Turns a non-null upstream ResultSource into a non-null value of type R.
 */
public interface ResultConverter<T, R> {
	/**
	 * Converts the upstream source to a value.
	 *
	 * @param upstream the upstream source to convert
	 * @return the converted value
	 */
	@NotNullArg
	R apply(@NotNullArg ResultSource<T> upstream);
}
