/*
 * Checks gateway response ids of the form gio_, ten-character key, underscore, upstream id. It
 * covers the round trip through parse, parse returning empty for anything else, and rejection of
 * an empty upstream id.
 */
package com.mineza.commons.llm_proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.NullSource;
import org.junit.jupiter.params.provider.ValueSource;

class ResponseIdTest {

  @Test
  void encodesAndParsesBackWithUnderscoresInTheUpstreamId() {
    ResponseId id = new ResponseId(EndpointKey.of("abc"), "resp_a_b");
    // Underscores inside the upstream id survive the round trip because the key before them has a
    // fixed length.
    assertEquals("gio_a9993e3647_resp_a_b", id.encoded());
    assertEquals(Optional.of(id), ResponseId.parse(id.encoded()));
  }

  @ParameterizedTest
  @NullSource
  @ValueSource(strings = {"resp_abc123", "gio_A9993E3647_x", "gio_a9993e3647-x", "gio_a9993e3647_", "xio_a9993e3647_x"})
  void parseIsEmptyForWhatIsNotAGatewayId(String id) {
    assertTrue(ResponseId.parse(id).isEmpty());
  }

  @Test
  void anEmptyUpstreamIdIsRejected() {
    assertThrows(IllegalArgumentException.class, () -> new ResponseId(EndpointKey.of("abc"), ""));
  }
}
