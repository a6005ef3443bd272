/*
 * Writes a BaseRequestDTO holding a PageInformationDTO through Java serialization, reads it back,
 * and expects an equal object. The test therefore needs both classes to be Serializable and to
 * compare by field values.
 */
package com.cyvidex.idgcore.dto.request;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cyvidex.idgcore.dto.core.PageInformationDTO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class BaseRequestDTOTest {

	@Test
	void requestWithPageInformationSurvivesSerialization() throws Exception {
		// Page 2 at offset 40 gives the nested object non-default values that must survive the
		// round trip.
		BaseRequestDTO request = BaseRequestDTO.builder()
				.pageInformationDTO(PageInformationDTO.builder().pageNumber(2).offset(40L).build()).build();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(request);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			// The copy read back is a new object, so this passes only because equals compares
			// field values.
			assertEquals(request, in.readObject());
		}
	}
}
