/*
 * Base class for JPA entities that prints the concrete entity class name to standard output before
 * and after each persist, update and remove lifecycle event.
 */
package com.cyvidex.idgcore.domain;

import javax.persistence.MappedSuperclass;
import javax.persistence.PostPersist;
import javax.persistence.PostRemove;
import javax.persistence.PostUpdate;
import javax.persistence.PrePersist;
import javax.persistence.PreRemove;
import javax.persistence.PreUpdate;

/**
 * As a mapped superclass it has no table of its own; subclasses inherit these callbacks.
 */
@MappedSuperclass
public class AbstractDomainObject {

    /**
     * getClass() reports the runtime entity subclass, not this base class.
     */
    @PostPersist
    @PostUpdate
    @PostRemove
    public void handlePostUpdates() {
        System.out.println("Class name received in Post is " + this.getClass().getName());
    }

    @PrePersist
    @PreUpdate
    @PreRemove
    public void handlePreUpdates() {
        System.out.println("Class name received in Pre is " + this.getClass().getName());
    }
}
