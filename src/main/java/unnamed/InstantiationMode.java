/*
 * Three instantiation modes; ordinals follow the declared order, with LEGACY as 0.
 */
package unnamed;

public enum InstantiationMode {
	LEGACY, AUTH_INSTANTIATION, CALLER_INSTANTIATION
}
