/*
 * Holds a query id, a task code and a list of string parameters, with Lombok-generated
 * constructors, accessors and builder.
 */
package com.cyvidex.idgcore.dto.lov;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class LOVRequest {
    private String queryId;
    private String taskCode;
    private List<String> lovParams;
}
