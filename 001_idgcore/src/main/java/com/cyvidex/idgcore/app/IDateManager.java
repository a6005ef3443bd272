package com.cyvidex.idgcore.app;

import com.cyvidex.idgcore.dto.context.SessionContext;
import com.cyvidex.idgcore.dto.core.BankDatesDTO;

/**
 * Interface definition of Date Manager, whose implementation can tell the concerned service as to what are the monthly,
 * quarterly dates etc. depending on the bank cutoff. 
 *
 */
public interface IDateManager {
	public BankDatesDTO getDates(SessionContext sessionContext);
	public boolean isCutoffRunToday(String branchCode);
}
