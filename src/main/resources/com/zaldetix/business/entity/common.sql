-- The `common` database that the beans of com.zaldetix.business.entity and
-- COMMONDBObjectNameMap map (JMInitializationServlet opens its "commonPool" on it).
-- MySQL/MariaDB. Can be run again: it only creates what is missing.
-- Load it with: mysql common < common.sql

create table if not exists country (
  id bigint not null auto_increment primary key,
  countryCode varchar(3) not null,
  countryName varchar(100) not null
);

-- countryCode holds the id of the country (State.countryCode refers to country.id)
create table if not exists state (
  id bigint not null auto_increment primary key,
  countryCode bigint not null,
  abbreviation varchar(10) not null,
  name varchar(100) not null
);

create table if not exists county (
  id bigint not null auto_increment primary key,
  name varchar(100) not null,
  stateID bigint not null
);

create table if not exists city (
  id bigint not null auto_increment primary key,
  name varchar(100) not null,
  stateID bigint not null,
  pending char(1) not null default 'N',
  countyID bigint not null default 0
);

create table if not exists postalcode (
  id bigint not null auto_increment primary key,
  postalCode varchar(10) not null,
  cityID bigint not null
);

create table if not exists codegenfieldtype (
  id bigint not null auto_increment primary key,
  type varchar(50) not null
);

create table if not exists codegenlookupinfo (
  id bigint not null auto_increment primary key,
  name varchar(100) not null,
  `sql` text not null,
  idColumn varchar(64) not null,
  displayColumn varchar(64) not null
);

create table if not exists tablecodegeninfo (
  id bigint not null auto_increment primary key,
  dbName varchar(64) not null,
  tableName varchar(64) not null,
  columnName varchar(64) not null,
  columnOrder bigint not null default 0,
  orderDirection varchar(4) not null default 'asc',
  fieldTypeID bigint not null default 0,
  hideColumn char(1) not null default 'N',
  columnTitle varchar(100) not null default '',
  lookupInfoID bigint not null default 0
);

create table if not exists visithistory (
  id bigint not null auto_increment primary key,
  ipAddress varchar(45) not null,
  orgName varchar(100),
  address varchar(200),
  postalCodeID bigint not null default 0,
  application varchar(100)
);

create table if not exists visithistoryhits (
  id bigint not null auto_increment primary key,
  visitHistoryID bigint not null,
  date timestamp not null default current_timestamp
);

create or replace view vwcitydata as
select city.id cityID, city.name cityName,
       state.id stateID, state.abbreviation stateAbbreviation, state.name stateName,
       country.id countryID, country.countryCode countryCode, country.countryName countryName,
       postalcode.id postalCodeID, postalcode.postalCode postalCode
  from city
  join state on state.id = city.stateID
  join country on country.id = state.countryCode
  left join postalcode on postalcode.cityID = city.id;

create or replace view vwcitystate as
select city.name cityName, state.name state, country.countryName country
  from city
  join state on state.id = city.stateID
  join country on country.id = state.countryCode;

create or replace view vwvisithistoryinfo as
select visithistory.ipAddress ipAddress, visithistory.orgName orgName, visithistory.address address,
       postalcode.postalCode postalCode, city.name city, state.name state,
       count(visithistoryhits.id) hits, visithistory.application application
  from visithistory
  left join visithistoryhits on visithistoryhits.visitHistoryID = visithistory.id
  left join postalcode on postalcode.id = visithistory.postalCodeID
  left join city on city.id = postalcode.cityID
  left join state on state.id = city.stateID
 group by visithistory.id, visithistory.ipAddress, visithistory.orgName, visithistory.address,
          postalcode.postalCode, city.name, state.name, visithistory.application;
