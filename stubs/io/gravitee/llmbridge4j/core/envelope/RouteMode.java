// Stand-in for the bridge's io.gravitee.llmbridge4j.core.envelope.RouteMode, not the real type.
package io.gravitee.llmbridge4j.core.envelope;

/** How a response is routed between client and upstream formats. */
public enum RouteMode {
  /** The upstream stream is re-rendered through the canonical form. */
  CANONICAL_TRANSFORM,
  /** The upstream stream is forwarded unchanged. */
  PASSTHROUGH
}
