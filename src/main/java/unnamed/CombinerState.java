/*
 * Enum with two constants and no fields or behaviour of its own.
 */
package unnamed;

public enum CombinerState {
  OUTPUT_FUTURE_DONE,
  ALL_INPUT_FUTURES_PROCESSED
}
