/*
 * Builds a fixed lookup from database table and view names to Java class names, and from each
 * one's column names to bean property names, using the two registration methods inherited from
 * DBObjectNameMap. All entries are added in the constructor, so a new instance is complete as soon
 * as it exists and no other call is needed. Entries are grouped by table: each table's class
 * mapping comes first, followed by its column mappings.
 */
package com.zaldetix.business.entity;

import com.zaldetix.jdbc.util.DBObjectNameMap;

/**
 * This class maps table names to Java class names and column names to
 * Java class properties.
 */
public class COMMONDBObjectNameMap extends DBObjectNameMap
{
	/**
	 * Every mapping is registered here, so each instance repeats the same set of registrations.
	 */
	public COMMONDBObjectNameMap()
	{
		addTableClassMap("city", "City");
// The lowercase column "id" becomes the property "ID", which matches the City bean's ID field and
// setID setter; most other columns keep the same spelling as their property names.
addColumnPropertyMap("city", "id", "ID");
addColumnPropertyMap("city", "name", "name");
addColumnPropertyMap("city", "stateID", "stateID");
addColumnPropertyMap("city", "pending", "pending");
addColumnPropertyMap("city", "countyID", "countyID");
addTableClassMap("codegenfieldtype", "CodegenFieldType");
addColumnPropertyMap("codegenfieldtype", "id", "ID");
addColumnPropertyMap("codegenfieldtype", "type", "type");
addTableClassMap("codegenlookupinfo", "CodegenLookupInfo");
addColumnPropertyMap("codegenlookupinfo", "id", "ID");
addColumnPropertyMap("codegenlookupinfo", "name", "name");
addColumnPropertyMap("codegenlookupinfo", "sql", "sql");
addColumnPropertyMap("codegenlookupinfo", "idColumn", "idColumn");
addColumnPropertyMap("codegenlookupinfo", "displayColumn", "displayColumn");
addTableClassMap("country", "Country");
addColumnPropertyMap("country", "id", "ID");
addColumnPropertyMap("country", "countryCode", "countryCode");
addColumnPropertyMap("country", "countryName", "countryName");
addTableClassMap("county", "County");
addColumnPropertyMap("county", "id", "ID");
addColumnPropertyMap("county", "name", "name");
addColumnPropertyMap("county", "stateID", "stateID");
// The postalcode table maps to a class named PostalCode; nothing in this file links it to the
// PostalCode type used by Address.
addTableClassMap("postalcode", "PostalCode");
addColumnPropertyMap("postalcode", "id", "ID");
addColumnPropertyMap("postalcode", "postalCode", "postalCode");
addColumnPropertyMap("postalcode", "cityID", "cityID");
addTableClassMap("state", "State");
addColumnPropertyMap("state", "id", "ID");
addColumnPropertyMap("state", "countryCode", "countryCode");
addColumnPropertyMap("state", "abbreviation", "abbreviation");
addColumnPropertyMap("state", "name", "name");
addTableClassMap("tablecodegeninfo", "TableCodegenInfo");
addColumnPropertyMap("tablecodegeninfo", "id", "ID");
addColumnPropertyMap("tablecodegeninfo", "dbName", "dbName");
addColumnPropertyMap("tablecodegeninfo", "tableName", "tableName");
addColumnPropertyMap("tablecodegeninfo", "columnName", "columnName");
addColumnPropertyMap("tablecodegeninfo", "columnOrder", "columnOrder");
addColumnPropertyMap("tablecodegeninfo", "orderDirection", "orderDirection");
addColumnPropertyMap("tablecodegeninfo", "fieldTypeID", "fieldTypeID");
addColumnPropertyMap("tablecodegeninfo", "hideColumn", "hideColumn");
addColumnPropertyMap("tablecodegeninfo", "columnTitle", "columnTitle");
addColumnPropertyMap("tablecodegeninfo", "lookupInfoID", "lookupInfoID");
// No id column is registered for this view or for vwcitystate; their rows expose only foreign IDs
// and descriptive values.
addTableClassMap("vwcitydata", "CityDataView");
addColumnPropertyMap("vwcitydata", "cityID", "cityID");
addColumnPropertyMap("vwcitydata", "cityName", "cityName");
addColumnPropertyMap("vwcitydata", "stateID", "stateID");
addColumnPropertyMap("vwcitydata", "stateAbbreviation", "stateAbbreviation");
addColumnPropertyMap("vwcitydata", "stateName", "stateName");
addColumnPropertyMap("vwcitydata", "countryID", "countryID");
addColumnPropertyMap("vwcitydata", "countryCode", "countryCode");
addColumnPropertyMap("vwcitydata", "countryName", "countryName");
addColumnPropertyMap("vwcitydata", "postalCodeID", "postalCodeID");
addColumnPropertyMap("vwcitydata", "postalCode", "postalCode");
// Here the columns state and country keep the same names as properties, unlike the name columns in
// the tables above.
addTableClassMap("vwcitystate", "CityStateView");
addColumnPropertyMap("vwcitystate", "cityName", "cityName");
addColumnPropertyMap("vwcitystate", "state", "state");
addColumnPropertyMap("vwcitystate", "country", "country");
	}
}
