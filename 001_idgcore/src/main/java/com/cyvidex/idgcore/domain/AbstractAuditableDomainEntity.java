/*
 * A mapped superclass that adds audit columns to the entities that extend it. Spring Data's
 * AuditingEntityListener fills the creator, modifier and timestamp fields from the auditing
 * annotations when an entity is persisted or updated. Lombok supplies the accessors.
 */
package com.cyvidex.idgcore.domain;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EntityListeners;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;

import org.springframework.data.annotation.CreatedBy;
import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.annotation.LastModifiedBy;
import org.springframework.data.annotation.LastModifiedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

@Inheritance(strategy = InheritanceType.JOINED)
@MappedSuperclass
@EntityListeners(AuditingEntityListener.class)
@Data
public class AbstractAuditableDomainEntity extends AbstractDomainEntity {

    /**
     * updatable = false keeps the creator and the creation time fixed after the insert, whatever
     * the entity later holds in memory.
     */
    @CreatedBy
    @Column(name = "created_by", updatable = false)
    private String createdBy;

    /**
     * insertable = false leaves this column out of INSERT statements, so only updates write it.
     */
    @LastModifiedBy
    @Column(name = "last_updated_by", insertable = false)
    private String lastUpdatedBy;

    @CreatedDate
    @Column(name = "creation_time", updatable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date   creationTime;

    @LastModifiedDate
    @Column(name = "last_updated_time", insertable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date   lastUpdatedTime;

}
