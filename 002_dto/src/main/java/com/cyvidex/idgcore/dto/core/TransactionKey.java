/*
 * Groups the fields that identify a transaction, and Lombok-generated equals and hashCode compare
 * all four.
 */
package com.cyvidex.idgcore.dto.core;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
public class TransactionKey {
    private Long batchNumber;
    private String transactionReferenceNumber;
    /**
     * Primitive, so it is 0 when the builder or no-args constructor leaves it unset.
     */
    private int subSequenceNumber;
    private String userReferenceNumber;
}
