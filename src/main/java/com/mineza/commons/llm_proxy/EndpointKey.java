package com.mineza.commons.llm_proxy;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.regex.Pattern;

/**
 * The short identifier of an inference endpoint inside {@code gio_} response ids.
 *
 * <p>Derived from the endpoint name only, so it can be stored in client-visible response ids.
 */
public record EndpointKey(String hex) {

  /** Number of lowercase hex characters in a key. */
  static final int LENGTH = 10;

  /**
   * Matches exactly LENGTH lowercase hex characters, the case HexFormat.of() emits, so an
   * uppercase key is rejected.
   */
  private static final Pattern HEX = Pattern.compile("[0-9a-f]{%d}".formatted(LENGTH));
  private static final HexFormat HEX_FORMAT = HexFormat.of();

  /**
   * @param hex must match {@link #HEX}, so a malformed key can never reach a response id.
   */
  public EndpointKey {
    if (!isKey(hex)) {
      throw new IllegalArgumentException("Not an endpoint key: '" + hex + "'");
    }
  }

  /**
   * Derives the key of an endpoint from its name.
   *
   * <p>SHA-1 is used as a stable fingerprint — this is an identifier, not a credential.
   *
   * @param endpointName the name of the endpoint.
   * @return the {@link #LENGTH} first hex characters of the SHA-1 digest.
   */
  public static EndpointKey of(String endpointName) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-1");
      byte[] hash = digest.digest(endpointName.getBytes(StandardCharsets.UTF_8));
      // LENGTH / 2 = 5 digest bytes give 10 hex characters. An odd LENGTH would yield one
      // character fewer than the pattern demands, so the constructor would throw.
      return new EndpointKey(HEX_FORMAT.formatHex(hash, 0, LENGTH / 2));
    } catch (NoSuchAlgorithmException e) {
      // SHA-1 ships with every JRE — a failure here is a broken environment, not an input error.
      throw new IllegalStateException("SHA-1 is not available", e);
    }
  }

  /** @return whether the given string is a valid endpoint key (without building the record). */
  static boolean isKey(String candidate) {
    // A null candidate is reported as not a key instead of throwing.
    return candidate != null && HEX.matcher(candidate).matches();
  }
}
