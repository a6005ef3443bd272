package com.cyvidex.idgcore.app;

import com.cyvidex.idgcore.dto.context.SessionContext;
import com.cyvidex.idgcore.dto.core.BankDatesDTO;

import java.util.Date;

import lombok.extern.slf4j.Slf4j;

/*
 * Base implementation of date manager. 
 * As soon as specific requirements come in each bank, various functionality related to date based on customer/ system /channel specific parameters can be added.
 */
@Slf4j
public class DateManager implements IDateManager {

	/**
	 * Return the values for current system date (T), transaction processing date (TP) and next system date (T1). 
	 * Here the transaction processing date is defined as the date on which a transaction initiated now will actually be effectively processed, 
	 * with all banking rules regarding posting dates applied. 
	 * This base implementation uses the current date for all three values.
	 *  
	 * @param sessionContext
	 * @return the bank dates
	 */
	@Override
	public BankDatesDTO getDates(SessionContext sessionContext) {
		return new BankDatesDTO(new Date(), new Date(), new Date());
	}

	@Override
	public boolean isCutoffRunToday(String branchCode) {
		return false;
	}
}
