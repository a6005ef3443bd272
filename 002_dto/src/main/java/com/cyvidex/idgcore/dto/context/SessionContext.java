package com.cyvidex.idgcore.dto.context;

import com.cyvidex.idgcore.enumerations.core.ServiceInvocationModeType;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * <h2>SessionContext</h2> This class carries the user, channel and transaction details of the
 * session in which a service is invoked.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SessionContext implements Serializable {

    private String userId;

    private String userLocal;

    private String channel;

    private String targetUnit;

    private String bankCode;

    private String taskCode;

    private String transactionBranch;

    private String externalTransactionReferenceNumber;

    private String internalTransactionReferenceNumber;

    private String userTransactionReferenceNumber;

    private Long externalBatchNumber;

    private ServiceInvocationModeType serviceInvocationModeType;
}
