/*
 * Stores one rollout assignment as an immutable value of five fields exposed through the
 * RolloutAssignment getters. equals accepts any RolloutAssignment and compares through its
 * getters, so it is not limited to this class. hashCode mixes all five fields with the multiplier
 * 1000003, and toString lists them in a fixed order.
 */
package unnamed;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;

public final class RolloutAssignmentValue extends RolloutAssignment {
   public final String parameterKey;
   public final String parameterValue;
   public final String rolloutId;
   public final long templateVersion;
   public final String variantId;

   /**
    * Values are stored as given, without null checks. A null string field makes hashCode throw
    * NullPointerException, and equals can throw too once the comparison reaches that field.
    */
   public RolloutAssignmentValue(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
      this.rolloutId = rolloutId;
      this.variantId = variantId;
      this.parameterKey = parameterKey;
      this.parameterValue = parameterValue;
      this.templateVersion = templateVersion;
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      }

      // Any RolloutAssignment implementation with the same five values compares equal to this one,
      // so mixing implementations in hash-based collections also relies on their hashCode using
      // this same formula.
      if(other instanceof RolloutAssignment) {
         RolloutAssignment assignment = (RolloutAssignment)other;
         if(this.rolloutId.equals(assignment.getRolloutId())
               && this.variantId.equals(assignment.getVariantId())
               && this.parameterKey.equals(assignment.getParameterKey())
               && this.parameterValue.equals(assignment.getParameterValue())
               && this.templateVersion == assignment.getTemplateVersion()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final String getParameterKey() {
      return this.parameterKey;
   }

   @Override
   public final String getParameterValue() {
      return this.parameterValue;
   }

   @Override
   public final String getRolloutId() {
      return this.rolloutId;
   }

   @Override
   public final long getTemplateVersion() {
      return this.templateVersion;
   }

   @Override
   public final String getVariantId() {
      return this.variantId;
   }

   @Override
   public final int hashCode() {
      int rolloutHash = this.rolloutId.hashCode();
      int variantHash = this.variantId.hashCode();
      int keyHash = this.parameterKey.hashCode();
      int valueHash = this.parameterValue.hashCode();
      long version = this.templateVersion;
      // Each step XORs in the next field's hash and multiplies by 1000003. The long version is
      // folded into an int by XORing its high and low 32 bits: version 5 gives 5, and version
      // 1L<<32 gives 1.
      return ((((rolloutHash ^ 1000003) * 1000003 ^ variantHash) * 1000003 ^ keyHash) * 1000003 ^ valueHash) * 1000003 ^ (int)(version >>> 32 ^ version);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("RolloutAssignment{rolloutId=");
      builder = builder.append(this.rolloutId);
      builder = builder.append(", variantId=");
      builder = builder.append(this.variantId);
      builder = builder.append(", parameterKey=");
      builder = builder.append(this.parameterKey);
      builder = builder.append(", parameterValue=");
      builder = builder.append(this.parameterValue);
      builder = builder.append(", templateVersion=");
      // The version and the closing "}" are handed to StateFlags.appendWithSuffix, and its result
      // is the returned string.
      return StateFlags.appendWithSuffix(this.templateVersion, "}", builder);
   }
}
