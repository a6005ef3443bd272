/*
 * Adds a nested list of strings to the base response, with Lombok-generated constructors and
 * accessors.
 */
package com.cyvidex.idgcore.dto.lov;

import com.cyvidex.idgcore.dto.response.BaseResponseDTO;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class LOVResponse extends BaseResponseDTO {
    List<List<String>> resultList;
}
