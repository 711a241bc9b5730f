package com.mineza.commons.llm_proxy;

import java.util.Objects;
import java.util.Optional;

/**
 * A {@code gio_}-prefixed response id: the gateway-owned wrapper that names the inference endpoint
 * that issued a response, together with its upstream id.
 *
 * <p>Layout: {@code gio_<key>_<upstreamId>}, where {@code <key>} is the {@link EndpointKey#hex()} of
 * the endpoint that issued the id.
 */
public record ResponseId(EndpointKey endpointKey, String upstreamId) {

  /** Marker that distinguishes a gateway id from anything the upstream might have issued. */
  static final String PREFIX = "gio_";

  /**
   * The upstream id may itself contain underscores, like resp_abc123. Parsing cuts at fixed
   * offsets and never splits on this separator.
   */
  private static final char SEPARATOR = '_';

  /** Index of the first upstream character, after the key and its separator. */
  private static final int UPSTREAM_ID_OFFSET = PREFIX.length() + EndpointKey.LENGTH + 1;

  /**
   * Rejects a null key and a null or empty upstream id, so encoded() always has at least one
   * upstream character after the separator.
   */
  public ResponseId(EndpointKey endpointKey, String upstreamId) {
    this.endpointKey = Objects.requireNonNull(endpointKey, "endpointKey");
    if (upstreamId == null || upstreamId.isEmpty()) {
      throw new IllegalArgumentException("An upstream response id cannot be empty");
    }
    this.upstreamId = upstreamId;
  }

  /** @return the client-visible encoded form, e.g. {@code gio_3f2a9c4b7e_resp_abc123}. */
  public String encoded() {
    return PREFIX + endpointKey.hex() + SEPARATOR + upstreamId;
  }

  /**
   * Parses a client-supplied id.
   *
   * <p>Anything that does not carry the gateway marker followed by a well-formed key and separator
   * yields {@link Optional#empty()}.
   *
   * @param id the id exactly as the client sent it.
   * @return the resolved wrapper, or empty when the id is not a gateway id.
   */
  public static Optional<ResponseId> parse(String id) {
    // The offset is 4 + 10 + 1 = 15, so <= demands at least one upstream character. A bare
    // "gio_<key>_" of 15 characters is not a gateway id.
    if (id == null
        || id.length() <= UPSTREAM_ID_OFFSET
        || !id.startsWith(PREFIX)) {
      return Optional.empty();
    }
    // The length check above guarantees both substring bounds are in range.
    String key = id.substring(PREFIX.length(), PREFIX.length() + EndpointKey.LENGTH);
    if (!EndpointKey.isKey(key)
        || id.charAt(UPSTREAM_ID_OFFSET - 1) != SEPARATOR) {
      return Optional.empty();
    }
    return Optional.of(
        new ResponseId(
            new EndpointKey(key),
            id.substring(UPSTREAM_ID_OFFSET)));
  }
}
