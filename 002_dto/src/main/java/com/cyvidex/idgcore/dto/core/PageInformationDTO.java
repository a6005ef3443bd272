/*
 * Serializable pair of page number and offset, constructed through the Lombok builder.
 */
package com.cyvidex.idgcore.dto.core;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PageInformationDTO implements Serializable {
    private int pageNumber;
    private Long offset;
}
