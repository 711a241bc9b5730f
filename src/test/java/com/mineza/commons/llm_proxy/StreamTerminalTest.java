/*
 * Checks that endedWithoutProviderTerminal is true for a canonical-transform stream that finished
 * incomplete. It must be false for a complete one, a passthrough one and one still streaming.
 */
package com.mineza.commons.llm_proxy;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.gravitee.llmbridge4j.core.envelope.EgressState;
import io.gravitee.llmbridge4j.core.envelope.RouteMode;
import io.gravitee.llmbridge4j.core.envelope.StreamEnvelope;
import org.junit.jupiter.api.Test;

class StreamTerminalTest {

  /**
   * The method reads the state through an envelope, so each state is wrapped in one.
   */
  private static boolean ended(EgressState state) {
    return StreamTerminal.endedWithoutProviderTerminal(new StreamEnvelope(state));
  }

  @Test
  void anIncompleteCanonicalTransformStreamEndedWithoutTerminal() {
    assertTrue(ended(new EgressState.Finished(RouteMode.CANONICAL_TRANSFORM, false)));
  }

  @Test
  void completePassthroughAndUnfinishedStreamsDoNot() {
    assertFalse(ended(new EgressState.Finished(RouteMode.CANONICAL_TRANSFORM, true)));
    assertFalse(ended(new EgressState.Finished(RouteMode.PASSTHROUGH, false)));
    assertFalse(ended(new EgressState.Streaming()));
  }
}
