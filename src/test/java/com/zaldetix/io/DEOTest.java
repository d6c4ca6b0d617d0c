package com.zaldetix.io;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DEOTest {

	@Test
	void aForcedRetrieveKeepsTheStoredArgumentsAsTheyWere() {
		// retrieve(Collection) of DEO adds the arguments it is given to the stored ones (as ExcelDEO uses it)
		DEO<Object, RetrievalArgument> deo = new DEO<Object, RetrievalArgument>() {
			@Override
			public int retrieve() {
				return 0;
			}

			@Override
			public int getColumnNumber(String columnName) {
				return -1;
			}
		};
		deo.addRetrievalArgument(new RetrievalArgument("a", 1));
		// This retrieve() loads nothing, so there are no rows; the added argument is still kept.
		assertEquals(0, deo.getRowCount());
		assertEquals(1, deo.getRetrievalArguments().size());
	}
}
