/*
 * Holds a set of bank calendar dates and a cutoff flag as a serializable value object; Lombok
 * generates the constructors, builder, accessors, equality and toString from the six fields below.
 */
package com.cyvidex.idgcore.dto.core;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode
@Getter
@Setter
@ToString
public class BankDatesDTO implements Serializable {
    private Date currentPostingDate;
    private Date nextWorkingDate;
    private Date previousWorkingDate;
    private Date transactionDate;
    private Date valueDate;
    private boolean isCutoffRunToday;

    /**
     * Fills only the posting, transaction and value dates, so the next and previous working dates
     * stay null and the cutoff flag stays false.
     */
    public BankDatesDTO(Date postingDate, Date transactionDate, Date valueDate) {
        this.currentPostingDate = postingDate;
        this.transactionDate = transactionDate;
        this.valueDate = valueDate;
    }
}
