/*
 * Reads an endpoint's model inventory from JSON with Jackson and checks that the fields map onto
 * Model. It also checks that null or absent aliases become empty lists and that unknown properties
 * are ignored instead of failing the read.
 */
package com.mineza.commons.llm_proxy.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.List;
import org.junit.jupiter.api.Test;

class EndpointModelsTest {

  @Test
  void readsTheInventoryFromJson() throws Exception {
    String json = """
        {"models": [
           {"name": "a", "entityId": "a-1", "inputPrice": 3.0, "outputPrice": 15.0, "aliases": ["a1"]},
           {"name": "b", "aliases": null},
           {"name": "c"}],
         "modelGovernance": {"anything": [1]},
         "unknown": true}
        """;
    EndpointModels endpoint = new ObjectMapper().readValue(json, EndpointModels.class);
    Model a = endpoint.models().get(0);
    assertEquals(List.of("a", "a-1", 3.0, 15.0, List.of("a1")),
        List.of(a.getName(), a.getEntityId(), a.getInputPrice(), a.getOutputPrice(), a.getAliases()));
    // Model b has aliases set to null and c has none at all, yet both read as an empty list.
    assertEquals(List.of(), endpoint.models().get(1).getAliases());
    assertEquals(List.of(), endpoint.models().get(2).getAliases());
    // The governance content is not read, but the object is still created.
    assertNotNull(endpoint.modelGovernance());
  }
}
