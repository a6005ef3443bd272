package com.cyvidex.idgcore.app;

import com.cyvidex.idgcore.app.context.TransactionContext;
import com.cyvidex.idgcore.dto.core.TransactionStatus;
import com.cyvidex.idgcore.infra.exception.FatalException;
import com.cyvidex.idgcore.infra.exception.RunTimeException;
import com.cyvidex.idgcore.dto.context.SessionContext;
import com.cyvidex.idgcore.dto.response.BaseResponseDTO;
import com.cyvidex.idgcore.enumerations.core.ResponseCodeType;
import com.cyvidex.idgcore.enumerations.core.TransactionMessageType;
import com.cyvidex.idgcore.infra.ThreadAttribute;
import com.cyvidex.idgcore.infra.error.ErrorUtils;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

/**
 * This is abstract application service, to be inherited by all applicative services. No business unit (domain of business logic) 
 * services should be developed which does not extend this class. <br>
 * This is a concrete class, however leaves specific abstract methods empty, so that concrete subclasses can override it if they need. 
 * 
 *
 */
@Slf4j
public class AbstractApplicationService extends AbstractSecurityApplicationService {
	
	/**
	 * Creates a new {@link TransactionContext} from the provided {@link SessionContext} when the session context has no
	 * internal transaction reference number yet. Otherwise returns {@code null}.
	 * 
	 * @param sessionContext The session context containing user and transaction information.
	 * @param transactionMessageType The type of transaction message associated with this context.
	 * @return A new {@link TransactionContext} instance, or {@code null} if an internal transaction reference number is already set.
	 * @throws FatalException If there's an error during context creation.
	 */
	public TransactionContext prepareTransactionContext(SessionContext sessionContext, TransactionMessageType transactionMessageType) throws FatalException{
		// Returns null rather than a context when the session already carries an internal
		// reference number, so callers must check the result before using it.
		TransactionContext transactionContext = null;
		
		if(Objects.isNull(sessionContext.getInternalTransactionReferenceNumber())) {
			transactionContext = new TransactionContext(sessionContext);
		}
		
		return transactionContext;
	}
	
	

	/**
	 * Fills the transaction status object with error details from a fatal exception. If this is the last interaction
	 * in the current execution flow, the error details are populated. Otherwise, re-throws the exception to propagate
	 * it up the call stack for handling by upstream components.
	 * 
	 * @param transactionStatus The transaction status object to update with error details.
	 * @param fe The fatal exception containing error information.
	 * @throws FatalException If this is not the last interaction, the exception is re-thrown.
	 */
	public void fillTransactionStatus(TransactionStatus transactionStatus, FatalException fe) throws FatalException {
		// Inside a nested begin() the status is left untouched and the exception goes up, so only
		// the outermost call records it. This needs Interaction.begin() to have run on this
		// thread.
		if (!Interaction.isLastInteraction()) {
			throw fe;
		}
		
		// The first error wins: once an error code is set, later exceptions in the same
		// transaction neither overwrite the status nor get logged.
		if(transactionStatus.getErrorCode() == null) {
			transactionStatus.setErrorCode(fe.getErrorCode());
			transactionStatus.setReplyMessage(ErrorUtils.composeErrorMessage(fe.getErrorCode(),null,null));
			transactionStatus.setReplyCode(ResponseCodeType.FATAL_ERROR);
			if (fe.getValidationErrors() != null && fe.getValidationErrors().length > 0) {
			}
			
			// Reference numbers come from the session context stored by Interaction.begin(), so
			// that context must be present on this thread.
			populateTransactionReferenceNumbers(transactionStatus);
			
			fe.log();
		}
	}
	

	/**
	 * Fills the transaction status object with error details from a runtime exception. If this is the last interaction
	 * in the current execution flow, the error details are populated. Otherwise, re-throws the exception to propagate
	 * it up the call stack for handling by upstream components.
	 * 
	 * @param transactionStatus The transaction status object to update with error details.
	 * @param re The runtime exception containing error information.
	 * @throws RuntimeException If this is not the last interaction, the exception is re-thrown.
	 */
	public void fillTransactionStatus(TransactionStatus transactionStatus, RunTimeException re) throws RuntimeException{
		if (!Interaction.isLastInteraction())
			throw re;
		
		if(transactionStatus.getErrorCode() == null) {
			transactionStatus.setErrorCode(re.getErrorCode());
			transactionStatus.setReplyMessage(ErrorUtils.composeErrorMessage(re.getErrorCode(),null,null));
			transactionStatus.setReplyCode(ResponseCodeType.RUNTIME_ERROR);
			populateTransactionReferenceNumbers(transactionStatus);
			
			re.log();
		}
	}
	

	public void fillTransactionStatus(TransactionStatus transactionStatus, Throwable te) throws FatalException{
		// Nested calls wrap the throwable in a FatalException so it fits the declared checked
		// exception. The outermost call records it instead.
		if (!Interaction.isLastInteraction())
			throw new FatalException(te);
		
		if(transactionStatus.getErrorCode() == null) {
			// Unlike the typed overloads, the reply message here is the throwable's own message,
			// not one composed from the error code.
			transactionStatus.setErrorCode("99");
			transactionStatus.setReplyMessage(te.getMessage());
			transactionStatus.setReplyCode(ResponseCodeType.RUNTIME_ERROR);
			populateTransactionReferenceNumbers(transactionStatus);
			log.error("Exception occurred while processing", te);
		}
	}
	
	
	/**
	 * Mark the transaction status as successful and fill in the reference numbers
	 * 
	 * @param status
	 */
	public void fillTransactionStatus(TransactionStatus status) {
		// Success is set even if an error code is already on the status, and that error code is
		// not cleared.
		status.setReplyCode(ResponseCodeType.SUCCESS);
		status.setReplyMessage("Operation completed successfully");
		
		populateTransactionReferenceNumbers(status);
	}


	private void populateTransactionReferenceNumbers(TransactionStatus transactionStatus) {
		SessionContext sessionContext = (SessionContext) ThreadAttribute.get(ThreadAttribute.SESSION_CONTEXT);
		transactionStatus.setExternalReferenceNumber(sessionContext.getExternalTransactionReferenceNumber());
		transactionStatus.setInternalReferenceNumber(sessionContext.getInternalTransactionReferenceNumber());
	}

	
	/**
	 * Get transaction status
	 * @return TransactionStatus	
	 */
	public TransactionStatus fetchTransactionStatus() {
		
		// Creates the status on first use and stores it for the thread, so later calls on the same
		// thread share one instance.
		TransactionStatus transactionStatus = (TransactionStatus) ThreadAttribute.get(ThreadAttribute.TRANSACTION_STATUS);
				
		if ( null == transactionStatus ) {
			transactionStatus = new TransactionStatus();
			ThreadAttribute.set(ThreadAttribute.TRANSACTION_STATUS, transactionStatus);
		}
			
		return transactionStatus;
	}

	
	/**
	 * Set TransactionStatus to the response dto
	 * 
	 * @param baseResponseDTO
	 * @return the given response dto
	 * @throws FatalException if no transaction status is set
	 */
	public BaseResponseDTO fillResponseObject(BaseResponseDTO baseResponseDTO) throws FatalException {
		// Unlike fetchTransactionStatus(), this never creates a status, so a missing one is fatal
		// here.
		if (null != ThreadAttribute.get(ThreadAttribute.TRANSACTION_STATUS)) {
			TransactionStatus transactionStatus = (TransactionStatus)ThreadAttribute.get(ThreadAttribute.TRANSACTION_STATUS);
			baseResponseDTO.setTransactionStatus(transactionStatus);
			
			return baseResponseDTO;
		}
		
		throw new FatalException("Transaction status not set in context");
	}

	
	
	
}
