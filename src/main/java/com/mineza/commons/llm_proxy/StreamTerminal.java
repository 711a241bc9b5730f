package com.mineza.commons.llm_proxy;

import io.gravitee.llmbridge4j.core.envelope.EgressState;
import io.gravitee.llmbridge4j.core.envelope.RouteMode;
import io.gravitee.llmbridge4j.core.envelope.StreamEnvelope;

/**
 * Judges whether a streamed response reached its upstream protocol terminal.
 */
public final class StreamTerminal {

  private StreamTerminal() {}

  /**
   * Whether the window's stream finished in canonical-transform mode without completing.
   *
   * <p>Only canonical-transform streams are judged; passthrough streams always yield {@code false}.
   */
  public static boolean endedWithoutProviderTerminal(StreamEnvelope window) {
    // States other than Finished also yield false, so only a stream that closed in
    // canonical-transform mode without completing counts.
    return window.egressState() instanceof EgressState.Finished finished
        && finished.mode() == RouteMode.CANONICAL_TRANSFORM
        && !finished.complete();
  }
}
