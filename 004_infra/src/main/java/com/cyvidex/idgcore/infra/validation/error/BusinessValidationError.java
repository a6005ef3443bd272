package com.cyvidex.idgcore.infra.validation.error;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A business validation error, identified by a code, a message and the name of the field
 * that failed the validation.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BusinessValidationError implements Serializable {

	private String code;

	private String message;

	private String fieldName;
}
