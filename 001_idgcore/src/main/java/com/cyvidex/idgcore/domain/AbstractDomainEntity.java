/*
 * The root mapped superclass for domain entities. It registers JPA callbacks that run before and
 * after each persist, update and remove. Both hooks are empty here, so subclasses can override
 * them.
 */
package com.cyvidex.idgcore.domain;

import javax.persistence.MappedSuperclass;
import javax.persistence.PostPersist;
import javax.persistence.PostRemove;
import javax.persistence.PostUpdate;
import javax.persistence.PrePersist;
import javax.persistence.PreRemove;
import javax.persistence.PreUpdate;

import lombok.Builder;
import lombok.Data;

@MappedSuperclass
@Data
@Builder
public class AbstractDomainEntity {

    @PostPersist
    @PostUpdate
    @PostRemove
    public void handlePostUpdates() {
    }

    @PrePersist
    @PreUpdate
    @PreRemove
    public void handlePreUpdates() {
    }

}
