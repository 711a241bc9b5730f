package com.mineza.commons.llm_proxy.model;

import java.util.List;
import java.util.Optional;

import lombok.Data;

import org.jspecify.annotations.Nullable;

/**
 * A model entry with its pricing resolved to doubles.
 *
 * <p>Null price fields mean that rate is unknown — {@link #cost} and {@link #spend} then return
 * empty rather than guessing.
 */
@Data
public class Model {

  /**
   * A full per-call cost broken out by token bucket.
   *
   * <p>{@code input} includes the {@code cacheRead} and {@code cacheWrite} costs, which are also
   * broken out on their own.
   */
  public record Spend(double input, double output, double cacheRead, double cacheWrite) {}

  /** The name callers select this model by. */
  private @Nullable String name;

  /** The model identifier. */
  private @Nullable String entityId;

  /** Price per 1M input (prompt) tokens; null if unknown. */
  private @Nullable Double inputPrice;

  /** Price per 1M output (completion) tokens; null if unknown. */
  private @Nullable Double outputPrice;

  /** Price per 1M prompt-cache-read tokens; null if unknown. */
  private @Nullable Double cacheReadPrice;

  /** Price per 1M prompt-cache-write tokens; null if unknown. */
  private @Nullable Double cacheWritePrice;

  /** The model's aliases; empty if absent. */
  private List<String> aliases = List.of();

  /** Per-model parameter override string; null if absent. */
  private @Nullable String parametersOverride;

  /** A name-only model. */
  public static Model name(String name) {
    // All prices stay null, so cost and spend return empty for this model.
    Model m = new Model();
    m.name = name;
    return m;
  }

  /**
   * The cost of {@code in} input and {@code out} output tokens, as a simple two-bucket charge.
   *
   * @return empty if output price or input price is unknown
   */
  public Optional<Tokens<Double>> cost(long in, long out) {
    if (outputPrice == null || inputPrice == null) {
      return Optional.empty();
    }
    // For example, 1,000 input tokens at 3.0 per million cost 0.003.
    return Optional.of(new Tokens<>(perM(in, inputPrice), perM(out, outputPrice)));
  }

  /**
   * The full per-call cost, broken out by token bucket.
   *
   * <p>{@code wholePrompt} is the prompt total <em>including</em> {@code cacheRead} and
   * {@code cacheWrite}; non-cached input is {@code wholePrompt - cacheRead - cacheWrite}, floored at
   * zero. Cache-read is priced at {@link #cacheReadPrice} and cache-write at {@link
   * #cacheWritePrice}; both fall back to the input rate when unknown.
   *
   * @return empty if input price or output price is unknown
   */
  public Optional<Spend> spend(long wholePrompt, long output, @Nullable Long cacheRead, @Nullable Long cacheWrite) {
    if (inputPrice == null || outputPrice == null) {
      return Optional.empty();
    }
    long cachedN = cacheRead == null ? 0 : cacheRead;
    long writeN = cacheWrite == null ? 0 : cacheWrite;
    // For example, a prompt of 1000 with 600 cache reads and 200 cache writes leaves 200 fresh
    // tokens. The floor keeps fresh at zero when the cache counts exceed the total.
    long freshN = Math.max(0, wholePrompt - cachedN - writeN);
    double cachedRate = cacheReadPrice == null ? inputPrice : cacheReadPrice;
    double writeRate = cacheWritePrice == null ? inputPrice : cacheWritePrice;
    double cachedCost = perM(cachedN, cachedRate);
    double writeCost = perM(writeN, writeRate);
    // Spend.input already includes cachedCost and writeCost, so summing all four fields would
    // count cache costs twice.
    return Optional.of(new Spend(perM(freshN, inputPrice) + cachedCost + writeCost, perM(output, outputPrice), cachedCost, writeCost));
  }

  private static double perM(long tokens, double pricePerMillion) {
    return tokens * pricePerMillion / 1_000_000.0;
  }

  // Lombok's @Data never overrides a hand-written setter, so this keeps the null -> List.of() guard
  // while @Data generates the plain getter.
  public void setAliases(@Nullable List<String> aliases) {
    // copyOf stores an unmodifiable snapshot, so later changes to the caller's list do not reach
    // this model. A null element throws NullPointerException.
    this.aliases = aliases == null ? List.of() : List.copyOf(aliases);
  }
}
