/*
 * Immutable value holder for a zoom factor, a float named degrees and an offset packed as a long
 * in Compose's Offset encoding, with field-by-field equality, hashing and text form.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

public final class AnimationData {

	public final float zoom;

	public final long offset;

	public final float degrees;

	/**
	 * Parameters arrive as zoom, degrees, offset, which is not the field order, so callers must
	 * pass the long last.
	 */
	public AnimationData(float zoom, float degrees, long offset) {
		this.zoom = zoom;
		this.offset = offset;
		this.degrees = degrees;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AnimationData)) {
			return false;
		}
		AnimationData animationData = (AnimationData) obj;
		// Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, unlike ==, which
		// keeps equals consistent with Float.hashCode.
		if (Float.compare(this.zoom, animationData.zoom) != 0) {
			return false;
		}
		if (Offset.equals_impl0(this.offset, animationData.offset) && Float.compare(this.degrees, animationData.degrees) == 0) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return Float.hashCode(this.degrees) + ((Offset.hashCode_impl(this.offset) + (Float.hashCode(this.zoom) * 31)) * 31);
	}

	@Override
	public final String toString() {
		String impl = Offset.toString_impl(this.offset);
		return ExceptionFactory.appendTail(new StringBuilder("AnimationData(zoom=").append(this.zoom).append(", offset=").append(impl)
				.append(", degrees="), ")", this.degrees);
	}
}
