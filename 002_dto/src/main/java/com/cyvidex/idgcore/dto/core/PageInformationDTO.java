package com.cyvidex.idgcore.dto.core;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PageInformationDTO {
    private int pageNumber;
    private Long offset;
}
