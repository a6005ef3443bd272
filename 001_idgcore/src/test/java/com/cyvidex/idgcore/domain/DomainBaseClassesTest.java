/*
 * Tests the domain base classes through JPA in the Spring context, using test entities and
 * repositories declared in this file. An auditable entity gets its creator from the thread's user
 * id through TestApplication's AuditorAware. A repository built on AbstractRepository finds
 * entities by an embedded domain key. AbstractDomainKey equality and hashing follow keyAsString.
 */
package com.cyvidex.idgcore.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cyvidex.idgcore.infra.ThreadAttribute;

import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.jpa.repository.JpaRepository;

@SpringBootTest
class DomainBaseClassesTest {

	@Autowired
	AuditedNoteRepository auditedNoteRepository;

	@Autowired
	KeyedNoteRepository keyedNoteRepository;

	@Test
	void savedAuditableEntityGetsItsCreator() {
		// The auditor reads this thread attribute when the entity is saved.
		ThreadAttribute.set(ThreadAttribute.USER_ID, "tester");
		try {
			AuditedNote note = auditedNoteRepository.save(new AuditedNote());

			assertEquals("tester", note.getCreatedBy());
			assertNotNull(note.getCreationTime());
		} finally {
			ThreadAttribute.clearAll();
		}
	}

	@Test
	void repositoryOfAbstractRepositoryFindsByDomainKey() {
		// Two keyed rows are saved; "N1" finds the first, and "N9" matches neither.
		keyedNoteRepository.save(new KeyedNote(new TestKey("N1"), "first"));
		keyedNoteRepository.save(new KeyedNote(new TestKey("N2"), "second"));

		assertEquals("first", keyedNoteRepository.findById(new TestKey("N1")).get().text);
		assertFalse(keyedNoteRepository.findById(new TestKey("N9")).isPresent());
	}

	@Test
	void keysAreEqualByTheirKeyString() {
		assertEquals(new TestKey("K1"), new TestKey("K1"));
		assertEquals(new TestKey("K1").hashCode(), new TestKey("K1").hashCode());
		// A null key string makes both hashCode and equals throw RuntimeException.
		assertThrows(RuntimeException.class, () -> new TestKey(null).hashCode());
		assertThrows(RuntimeException.class, () -> new TestKey("K1").equals(new TestKey(null)));
	}
}

@Entity
class AuditedNote extends AbstractAuditableDomainEntity {
	@Id
	@GeneratedValue
	Long id;
}

interface AuditedNoteRepository extends JpaRepository<AuditedNote, Long> {
}

@Embeddable
class TestKey extends AbstractDomainKey {
	/**
	 * The only state of the key; AbstractDomainKey compares keys through keyAsString, which
	 * returns it.
	 */
	private String keyString;

	/**
	 * No-argument constructor for JPA to instantiate the embeddable.
	 */
	TestKey() {
	}

	TestKey(String keyString) {
		this.keyString = keyString;
	}

	@Override
	public String keyAsString() {
		return keyString;
	}
}

@Entity
class KeyedNote extends AbstractDomainObject {
	@EmbeddedId
	TestKey id;
	String text;

	/**
	 * No-argument constructor for JPA to instantiate the entity.
	 */
	KeyedNote() {
	}

	KeyedNote(TestKey id, String text) {
		this.id = id;
		this.text = text;
	}
}

interface KeyedNoteRepository extends AbstractRepository<KeyedNote, TestKey> {
}
