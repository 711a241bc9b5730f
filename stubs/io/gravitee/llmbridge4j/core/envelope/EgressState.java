// Stand-in for the bridge's io.gravitee.llmbridge4j.core.envelope.EgressState, not the real type:
// a finished state and one that is not.
package io.gravitee.llmbridge4j.core.envelope;

/** Where a stream's egress stands. */
public sealed interface EgressState {

  /** The stream is still running. */
  record Streaming() implements EgressState {}

  /** The stream closed in {@code mode}; {@code complete} when it reached its provider terminal. */
  record Finished(RouteMode mode, boolean complete) implements EgressState {}
}
