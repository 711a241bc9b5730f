/*
 * Reads every public field of each constants holder as a static value and fails if any two values
 * are equal.
 */
package com.mineza.commons.llm_proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class SharedConstantsTest {

  /** Two constants spelled alike would mix up what their producers and consumers mean. */
  @ParameterizedTest
  @ValueSource(classes = {LlmProxyAttributes.class, BridgeFormats.class})
  void everyConstantIsSpelledDistinctly(Class<?> holder) throws IllegalAccessException {
    List<Object> values = new ArrayList<>();
    for (Field field : holder.getFields()) {
      values.add(field.get(null));
    }
    // A set drops duplicates, so three fields where two hold the same value give sizes 3 and 2 and
    // fail.
    assertEquals(values.size(), new HashSet<>(values).size());
  }
}
