/*
 * Fetches LOV values for a session by passing the request to LOVManagerDomainService. The call is
 * wrapped in the application-service steps: an access check, an Interaction begun for the session,
 * and a prepared transaction context. After the domain call, the transaction status and the
 * response are filled. Failures inside the try are recorded in the transaction status instead of
 * being rethrown.
 */
package com.cyvidex.idgcore.app.lov;

import com.cyvidex.idgcore.app.AbstractApplicationService;
import com.cyvidex.idgcore.app.Interaction;
import com.cyvidex.idgcore.dto.core.TransactionStatus;
import com.cyvidex.idgcore.infra.exception.FatalException;
import com.cyvidex.idgcore.domain.lov.LOVManagerDomainService;
import com.cyvidex.idgcore.dto.context.SessionContext;
import com.cyvidex.idgcore.dto.lov.LOVRequest;
import com.cyvidex.idgcore.dto.lov.LOVResponse;
import com.cyvidex.idgcore.enumerations.core.TransactionMessageType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LOVManagerApplicationService extends AbstractApplicationService {

  @Autowired
  LOVManagerDomainService lovManagerDomainService;


  public LOVResponse fetchLOVValues(final SessionContext sessionContext,
                                         final LOVRequest lovRequest)
      throws FatalException {

    super.checkAccess("com.cyvidex.idgcore.app.lov.LOVManagerApplicationService");

    TransactionStatus transactionStatus = this.fetchTransactionStatus();

    // This stays null if the domain call throws, so on failure the caller gets null and must read
    // the transaction status to learn why.
    LOVResponse lovResponse = null;

    try {

      Interaction.begin(sessionContext);

      this.prepareTransactionContext(sessionContext, TransactionMessageType.NORMAL_MESSAGE);

      lovResponse =
          lovManagerDomainService.getLOVValues(sessionContext, lovRequest);

      this.fillTransactionStatus(transactionStatus);

      this.fillResponseObject(lovResponse);

    } catch (FatalException fe) {

      // FatalException is caught first so it reaches its own fillTransactionStatus overload. Any
      // other Throwable, Errors included, goes to the general overload.
      this.fillTransactionStatus(transactionStatus, fe);

    } catch (Throwable te) {

      this.fillTransactionStatus(transactionStatus, te);

    } finally {

      // This runs on every path through the try, so the Interaction begun for this session is
      // closed on failure as well.
      Interaction.close();

    }

    return lovResponse;

  }

}
