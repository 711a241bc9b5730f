package com.mineza.commons.llm_proxy;

/**
 * Execution-context attribute keys and response header names shared between the llm-proxy
 * policies, so that producers and consumers spell each key identically.
 */
public final class LlmProxyAttributes {

  /** The selected model. */
  public static final String MODEL = "llmproxy.model";

  /** The model an upstream policy chose for the request, overriding the default pick. */
  public static final String MODEL_OVERRIDE = "llmproxy.model.override";

  /** The model that {@link #MODEL_OVERRIDE} replaced. */
  public static final String MODEL_OVERRIDE_ORIGINAL = "llmproxy.model.override.original";

  /** The model reported in the response. */
  public static final String RESPONSE_MODEL = "llmproxy.response.model";

  /** The bare model name captured before any provider prefix is applied. */
  public static final String MODEL_ORIGINAL = "llmproxy.model.original";

  /** Request flag asking the next hop to proceed. */
  public static final String FORCE_NEXT = "llmproxy.force.next";

  /** Set once the request path has been normalized. */
  public static final String NORMALIZED_PATH = "llmproxy.normalized.path";

  /** The name of the inference endpoint the request was routed to. */
  public static final String SELECTED_ENDPOINT = "llmproxy.selected.endpoint";

  /** The endpoint key resolved from a client-supplied response id. */
  public static final String RESPONSE_ID_KEY = "llmproxy.response.id.key";

  /** The pivot format the response is re-presented in; absent means no pivot. */
  public static final String PIVOT_FORMAT = "llmproxy.pivot.format";

  /** The canonical response rendered onto the client return leg. */
  public static final String PIVOT_RESPONSE = "llmproxy.pivot.response";

  /** {@code true} when a translation between client and upstream formats could not be honored. */
  public static final String TRANSLATION_FAILED = "llmproxy.translation.failed";

  /** Flag asking for token usage to be enforced. */
  public static final String ENFORCE_USAGE = "llmproxy.enforce.usage";

  /** The client wire format the request arrived in. */
  public static final String CLIENT_FORMAT = "llmproxy.client.format";

  /** The client-facing request path. */
  public static final String CLIENT_PATH = "llmproxy.client.path";

  /** The canonical request carrying the client's parsed intent. */
  public static final String CLIENT_CANONICAL_REQUEST = "llmproxy.client.canonical.request";

  /** The canonical request rendered for the selected endpoint. */
  public static final String ENDPOINT_CANONICAL_REQUEST = "llmproxy.canonical.request";

  /** The response returned by the LLM. */
  public static final String LLM_RESPONSE = "llmproxy.llm.response";

  /** Set when an Anthropic-client request was forwarded unchanged to an Anthropic endpoint. */
  public static final String ANTHROPIC_PASSTHROUGH = "llmproxy.anthropic.passthrough";

  /** The canonical carriage diagnostics accumulated on the request. */
  public static final String RELAY_CARRIAGE_FINDINGS = "llmproxy.relay.carriage.findings";

  /** Set when input of an ungranted modality was stripped from the request. */
  public static final String MODALITY_INPUT_STRIPPED = "llmproxy.modality.input.stripped";

  // Token usage reported for the model's response.
  /** Prompt (input) tokens. */
  public static final String TOKENS_SENT = "llmproxy.usage.sent.token";
  /** Completion (output) tokens. */
  public static final String TOKENS_RECEIVED = "llmproxy.usage.received.token";
  /** Reasoning tokens. */
  public static final String TOKENS_REASONING = "llmproxy.usage.reasoning.token";
  /** Reasoning token cost. */
  public static final String TOKENS_REASONING_COST = "llmproxy.usage.reasoning.cost";
  /** Cached input tokens (prompt-cache reads). */
  public static final String TOKENS_CACHED = "llmproxy.usage.cached.token";
  /** Cache-creation input tokens (cache writes). */
  public static final String TOKENS_CACHE_WRITE = "llmproxy.usage.cache-write.token";
  // Per-component cost.
  /** Input (prompt) token cost. */
  public static final String TOKENS_SENT_COST = "llmproxy.usage.sent.cost";
  /** Output (completion) token cost. */
  public static final String TOKENS_RECEIVED_COST = "llmproxy.usage.received.cost";
  /** Prompt-cache read cost. */
  public static final String TOKENS_CACHED_COST = "llmproxy.usage.cached.cost";
  /** Prompt-cache write cost. */
  public static final String TOKENS_CACHE_WRITE_COST = "llmproxy.usage.cache-write.cost";
  /** Set when no price was available for the model's usage. */
  public static final String PRICE_UNAVAILABLE = "llmproxy.usage.price.unavailable";

  /** Comma-separated list of the model parameters dropped from the request. */
  public static final String DROPPED_PARAMETERS = "llmproxy.dropped.parameters";

  /** Header carrying the prompt (input) token count. */
  public static final String HEADER_TOKENS_SENT = "X-LLM-Proxy-Tokens-Sent";

  /** Header carrying the completion (output) token count. */
  public static final String HEADER_TOKENS_RECEIVED = "X-LLM-Proxy-Tokens-Received";

  /** Header carrying the model. */
  public static final String HEADER_MODEL = "X-LLM-Proxy-Model";

  /** Header carrying the dropped parameters ({@link #DROPPED_PARAMETERS}, comma-separated). */
  public static final String HEADER_DROPPED_PARAMETERS = "X-LLM-Proxy-Dropped-Parameters";

  /**
   * Holds only constants. Policies match these values by exact spelling, so changing one splits
   * its producer from its consumers.
   */
  private LlmProxyAttributes() {}
}
