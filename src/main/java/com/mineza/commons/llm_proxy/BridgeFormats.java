package com.mineza.commons.llm_proxy;

/**
 * The LLMBridge-4J wire-format tokens a format-dispatching policy selects from.
 */
public final class BridgeFormats {

  /** Anthropic Messages API wire format. */
  public static final String ANTHROPIC = "anthropic";

  /** OpenAI Chat Completions wire format. */
  public static final String OPENAI_CHAT = "openai-chat";

  /** OpenAI Responses wire format. */
  public static final String OPENAI_RESPONSES = "openai-responses";

  /** Google Gemini wire format. */
  public static final String GEMINI = "gemini";

  /** AWS Bedrock Converse wire format. */
  public static final String BEDROCK_CONVERSE = "bedrock-converse";

  /**
   * Holds only constants, and the private constructor keeps it from being instantiated.
   */
  private BridgeFormats() {}
}
