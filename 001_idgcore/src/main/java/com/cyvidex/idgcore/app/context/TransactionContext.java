/*
 * Builds the per-transaction context from a session. It asks the factory-supplied generator for an
 * internal reference number. Only when the session has none yet, it stores that number on the
 * session, wraps it in a TransactionKey, puts the key into the current thread's attributes and
 * registers it with the Interaction singleton.
 */
package com.cyvidex.idgcore.app.context;

import com.cyvidex.idgcore.app.ITransactionNumberGenerator;
import com.cyvidex.idgcore.app.Interaction;
import com.cyvidex.idgcore.app.TransactionReferenceCodeGeneratorFactory;
import com.cyvidex.idgcore.dto.core.TransactionKey;
import com.cyvidex.idgcore.infra.exception.FatalException;
import com.cyvidex.idgcore.dto.context.SessionContext;
import com.cyvidex.idgcore.infra.ThreadAttribute;

import java.util.Date;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionContext {

    private static final Logger log = LoggerFactory.getLogger(TransactionContext.class);

    /**
     * Captured once, when the context is constructed, so it reflects creation time rather than the
     * time it is later read.
     */
    private final Date          systemLocalDateTime = new Date();

    private Date          postingDate;
    private Date          valueDate;
    private TransactionKey    transactionKey;


    public TransactionContext(SessionContext sessionContext) throws FatalException {

        // Generated before the null check, so the generator is called even when the session
        // already carries a number and the new value then goes unused.
        String internalTransactionReferenceNumber =
                this.generateInternalTransactionReferenceNumber(sessionContext);

        // A session that already holds a reference number keeps it, and no key is built or
        // published.
        if (Objects.isNull(sessionContext.getInternalTransactionReferenceNumber())) {

            sessionContext.setInternalTransactionReferenceNumber(internalTransactionReferenceNumber);

            TransactionKey transactionKey = new TransactionKey(sessionContext.getExternalBatchNumber(),
                    internalTransactionReferenceNumber, 1,
                    sessionContext
                            .getUserTransactionReferenceNumber());

            // Stored per thread, so code running later on the same thread can reach the key
            // without holding the session.
            ThreadAttribute.set(ThreadAttribute.TRANSACTION_KEY, transactionKey);

            Interaction.getInstance().updateKey(internalTransactionReferenceNumber, transactionKey);

        }

    }

    /**
     * The result depends entirely on whichever generator implementation the factory singleton
     * returns.
     */
    private String generateInternalTransactionReferenceNumber(final SessionContext sessionContext) {

        ITransactionNumberGenerator transactionNumberGenerator = TransactionReferenceCodeGeneratorFactory
                .getInstance().getTransactionNumberGenerator();

        return transactionNumberGenerator.generateTransactionReferenceId(sessionContext);

    }

}
