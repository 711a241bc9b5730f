/*
 * Checks that a key is the first ten lowercase hex characters of the name's SHA-1. Also checks
 * that the constructor rejects null, uppercase, nine or eleven characters, and a non-hex letter.
 */
package com.mineza.commons.llm_proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.NullSource;
import org.junit.jupiter.params.provider.ValueSource;

class EndpointKeyTest {

  @Test
  void keyIsTheFirstTenHexCharactersOfTheNamesSha1() {
    // SHA-1("abc") = a9993e364706816aba3e25717850c26c9cd0d89d
    assertEquals("a9993e3647", EndpointKey.of("abc").hex());
  }

  @ParameterizedTest
  @NullSource
  @ValueSource(strings = {"A9993E3647", "a9993e364", "a9993e36470", "a9993e364g"})
  void constructorRejectsWhatIsNotAKey(String hex) {
    assertThrows(IllegalArgumentException.class, () -> new EndpointKey(hex));
  }
}
