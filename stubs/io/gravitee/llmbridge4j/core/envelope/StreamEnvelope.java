// Stand-in for the bridge's io.gravitee.llmbridge4j.core.envelope.StreamEnvelope, not the real
// type: only the member this library calls.
package io.gravitee.llmbridge4j.core.envelope;

/** A window onto a streamed response, carrying its egress state. */
public record StreamEnvelope(EgressState egressState) {}
