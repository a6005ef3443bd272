package com.cyvidex.idgcore.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cyvidex.idgcore.infra.ThreadAttribute;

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

	static class TestKey extends AbstractDomainKey {
		private final String key;

		TestKey(String key) {
			this.key = key;
		}

		@Override
		public String keyAsString() {
			return key;
		}
	}

	@Test
	void savedAuditableEntityGetsItsCreator() {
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
	void keysAreEqualByTheirKeyString() {
		assertEquals(new TestKey("K1"), new TestKey("K1"));
		assertEquals(new TestKey("K1").hashCode(), new TestKey("K1").hashCode());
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
