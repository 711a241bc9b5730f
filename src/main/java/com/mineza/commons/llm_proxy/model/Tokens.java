package com.mineza.commons.llm_proxy.model;

/** A pair of values for the tokens sent (input) and received (output), such as their costs. */
public record Tokens<T>(T sent, T received) {}
