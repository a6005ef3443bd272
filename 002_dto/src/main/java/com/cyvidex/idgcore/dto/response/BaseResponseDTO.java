/*
 * Serializable response base holding one transaction status; Lombok generates its accessors,
 * equality, builder and constructors.
 */
package com.cyvidex.idgcore.dto.response;

import com.cyvidex.idgcore.dto.core.TransactionStatus;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BaseResponseDTO implements Serializable {

    /**
     * Protected so subclasses can use it directly; the builder sets only this field.
     */
    protected TransactionStatus transactionStatus;

}
