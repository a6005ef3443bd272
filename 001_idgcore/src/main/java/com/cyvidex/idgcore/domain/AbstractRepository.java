/*
 * Generic Spring Data JPA repository base, typed by entities extending AbstractDomainObject and
 * keys extending AbstractDomainKey; @NoRepositoryBean keeps Spring from creating a bean for it
 * directly.
 */
package com.cyvidex.idgcore.domain;

import javax.persistence.PostPersist;
import javax.persistence.PostRemove;
import javax.persistence.PostUpdate;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface AbstractRepository<T extends AbstractDomainObject, K extends AbstractDomainKey>
        extends JpaRepository<T, K> {

    @PostPersist
    @PostUpdate
    @PostRemove
    default void processMutation(AbstractDomainObject entity) {
        System.out.println("In processMutation");
    }
}
