/*
 * Signal handler whose handle method does nothing with any signal it receives.
 */
package unnamed;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class TerminationSignalHandler implements SignalHandler {

	@Override
	public void handle(Signal signal) {
	}
}
