package com.cyvidex.idgcore.dto.response;

import com.cyvidex.idgcore.dto.core.TransactionStatus;
import lombok.Builder;
import lombok.Data;

import java.io.Serializable;

@Data
@Builder
public class BaseResponseDTO implements Serializable {

    protected TransactionStatus transactionStatus;

}
