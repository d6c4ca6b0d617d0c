/*
 * Checks that a City read through SQLDEO resolves its foreign-key getters to the rows inserted
 * here: its state, that state's country, its county, and the county's state. The fixture rows all
 * use id 9001 and are written with replace into, so a rerun overwrites them instead of failing on
 * duplicate keys.
 */
package com.zaldetix.jdbc.util;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.business.entity.City;
import com.zaldetix.business.entity.State;
import com.zaldetix.jdbc.DBObject;
import com.zaldetix.jdbc.SQLDEO;
import com.zaldetix.jdbc.TestDatabase;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class ForeignKeyObjectPropertyGetDelegateTest {

	@Test
	void looksUpTheReferencedBeansLazily() throws Exception {
		DBObject common = TestDatabase.openCommon();
		TestDatabase.execute(common,
				"replace into country(id, countryCode, countryName) values (9001, 'ZZ', 'Zedland')",
				"replace into state(id, countryCode, abbreviation, name) values (9001, 9001, 'ZS', 'Zed State')",
				"replace into county(id, name, stateID) values (9001, 'Zed County', 9001)",
				"replace into city(id, name, stateID, pending, countyID) values (9001, 'Zed City', 9001, 'N', 9001)");
		String query = "select * from common.city where id = 9001";

		// on the catalog of the connection, and on another one (the delegate swaps the database in the URL)
		for (DBObject db : new DBObject[] { common, TestDatabase.open("zaldetix_test") }) {
			ArrayList<City> cities = new ArrayList<City>(new SQLDEO<City>(db, query).retrieve(City.class));
			City city = cities.get(0);
			assertEquals("Zed City", city.getName());
			State state = city.getStateIDState();
			assertEquals("Zed State", state.getName());
			assertEquals("Zedland", state.getCountryCodeCountry().getCountryName());
			assertEquals("Zed County", city.getCountyIDCounty().getName());
			assertEquals("Zed State", city.getCountyIDCounty().getStateIDState().getName());
		}
	}
}
