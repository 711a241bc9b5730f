package com.mineza.commons.llm_proxy.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * An inference endpoint's model inventory plus its model governance; unknown JSON properties are
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record EndpointModels(List<Model> models, ModelGovernance modelGovernance) {}
