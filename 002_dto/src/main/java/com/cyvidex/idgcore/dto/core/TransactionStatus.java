package com.cyvidex.idgcore.dto.core;

import com.cyvidex.idgcore.enumerations.core.ResponseCodeType;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * <h2>TransactionStatus</h2> This class is used to respond the status of the
 * transaction done. It provides reference number and response code;
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TransactionStatus implements Serializable {

    private String externalReferenceNumber;

    private String internalReferenceNumber;

    private String userReferenceNumber;

    private ResponseCodeType replyCode;

    private String replyMessage;

    private String errorCode;

    private String isErrorToBeOverridden;
}
