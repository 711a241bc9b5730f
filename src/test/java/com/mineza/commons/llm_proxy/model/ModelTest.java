/*
 * Checks Model pricing, where prices are per million tokens. Cost pairs the input and output
 * charges. Spend prices fresh input, cache reads and cache writes separately, and returns empty
 * when a needed price is unset.
 */
package com.mineza.commons.llm_proxy.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;
import org.junit.jupiter.api.Test;

class ModelTest {

  private static Model priced(Double cacheReadPrice, Double cacheWritePrice) {
    Model model = Model.name("m");
    model.setInputPrice(3.0);
    model.setOutputPrice(15.0);
    model.setCacheReadPrice(cacheReadPrice);
    model.setCacheWritePrice(cacheWritePrice);
    return model;
  }

  private static void assertSpend(Model.Spend expected, Model.Spend actual) {
    assertEquals(expected.input(), actual.input(), 1e-12);
    assertEquals(expected.output(), actual.output(), 1e-12);
    assertEquals(expected.cacheRead(), actual.cacheRead(), 1e-12);
    assertEquals(expected.cacheWrite(), actual.cacheWrite(), 1e-12);
  }

  @Test
  void costChargesInputAndOutputPerMillionTokens() {
    // 1000 input tokens at 3.0 per million is 0.003, and 2000 output tokens at 15.0 is 0.03.
    assertEquals(Optional.of(new Tokens<>(0.003, 0.03)), priced(null, null).cost(1000, 2000));
  }

  @Test
  void spendPricesCacheReadsAndWritesOnTheirOwnAndCountsThemInInput() {
    // 200 fresh at 3.0, 600 read at 0.3, 200 written at 3.75 per million.
    Model.Spend spend = priced(0.3, 3.75).spend(1000, 100, 600L, 200L).orElseThrow();
    // Fresh input is 1000 − 600 − 200 = 200 tokens, and the input total adds the fresh, read and
    // write charges.
    assertSpend(new Model.Spend(0.0006 + 0.00018 + 0.00075, 0.0015, 0.00018, 0.00075), spend);
  }

  @Test
  void spendFallsBackToTheInputPriceAndFloorsFreshInputAtZero() {
    // With no cache prices, reads and writes fall back to 3.0, giving 0.0018 and 0.0006. Fresh
    // input of 100 − 800 is floored at zero, so the input total is 0.0024.
    Model.Spend spend = priced(null, null).spend(100, 0, 600L, 200L).orElseThrow();
    assertSpend(new Model.Spend(0.0024, 0, 0.0018, 0.0006), spend);
  }

  @Test
  void costAndSpendAreEmptyWhenAPriceIsUnknown() {
    // The output price is left unset, so both cost and spend come back empty.
    Model model = Model.name("x");
    model.setInputPrice(3.0);
    assertTrue(model.cost(1, 1).isEmpty());
    assertTrue(model.spend(1, 1, null, null).isEmpty());
  }
}
