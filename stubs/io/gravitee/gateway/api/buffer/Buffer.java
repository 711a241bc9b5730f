// Stand-in for the gateway's io.gravitee.gateway.api.buffer.Buffer, not the real type: only the
// member this library calls. The gateway hands buffers in; callers here build them as lambdas.
package io.gravitee.gateway.api.buffer;

/** A chunk of bytes as the gateway receives it. */
public interface Buffer {

  /** @return the chunk's bytes. */
  byte[] getBytes();
}
