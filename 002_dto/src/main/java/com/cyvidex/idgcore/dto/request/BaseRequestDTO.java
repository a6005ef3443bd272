package com.cyvidex.idgcore.dto.request;

import com.cyvidex.idgcore.dto.core.MetaDataDTO;
import com.cyvidex.idgcore.dto.core.PageInformationDTO;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

/**
 * <h2>BaseRequestDTO</h2> This class is used to store BaseRequest details.
 */

@Data
@Builder
public class BaseRequestDTO implements Serializable {

    MetaDataDTO[] dictionary;

    PageInformationDTO pageInformationDTO;

}
