package com.mineza.commons.llm_proxy.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** An endpoint's model governance; none of its JSON properties is read here. */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ModelGovernance() {}
