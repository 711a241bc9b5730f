package com.mineza.commons.llm_proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class SharedConstantsTest {

  /** Two constants spelled alike would mix up what their producers and consumers mean. */
  @ParameterizedTest
  @ValueSource(classes = {LlmProxyAttributes.class, BridgeFormats.class})
  void everyConstantIsSpelledDistinctly(Class<?> holder) throws IllegalAccessException {
    Field[] fields = Arrays.stream(holder.getFields())
        .filter(f -> Modifier.isStatic(f.getModifiers()) && f.getType() == String.class)
        .toArray(Field[]::new);
    String[] values = new String[fields.length];
    for (int i = 0; i < fields.length; i++) {
      values[i] = (String) fields[i].get(null);
    }
    assertEquals(values.length, Arrays.stream(values).distinct().count());
  }
}
