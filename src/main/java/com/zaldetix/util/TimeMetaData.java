package com.zaldetix.util;

/**
 * This class provides the utility of finding metadata about time zones, such as their 
 * abbreviation and GMT/UTC offset.
 * 
 * <p>
 * You can find the time zone offset by using the following method:
 * <pre>
 * 		double offsetFromUTC = TimeMetaData.getTimeZoneOffset("CDT");
 * </pre>
 *
 */

public final class TimeMetaData {
	//array of all available time zones
	public static final String[] TIMEZONES = new String[]{
		"adt",
		"aft",
		"akdt",
		"akst",
		"almt",
		"amst",
		"amt",
		"anast",
		"anat",
		"aqtt",
		"art",
		"ast",
		"azost",
		"azot",
		"azst",
		"azt",
		"bnt",
		"bot",
		"brst",
		"brt",
		"bst",
		"btt",
		"cast",
		"cat",
		"cct",
		"cdt",
		"cest",
		"cet",
		"chadt",
		"chast",
		"ckt",
		"clst",
		"clt",
		"cot",
		"cst",
		"cvt",
		"cxt",
		"chst",
		"davt",
		"easst",
		"east",
		"eat",
		"ect",
		"edt",
		"eest",
		"eet",
		"egst",
		"egt",
		"est",
		"et",
		"fjst",
		"fjt",
		"fkst",
		"fkt",
		"fnt",
		"galt",
		"gamt",
		"get",
		"gft",
		"gilt",
		"gmt",
		"gst",
		"gyt",
		"haa",
		"hac",
		"hadt",
		"hae",
		"hap",
		"har",
		"hast",
		"hat",
		"hay",
		"hkt",
		"hlv",
		"hna",
		"hnc",
		"hne",
		"hnp",
		"hnr",
		"hnt",
		"hny",
		"hovt",
		"ict",
		"idt",
		"iot",
		"irdt",
		"irkst",
		"irkt",
		"irst",
		"ist",
		"jst",
		"kgt",
		"krast",
		"krat",
		"kst",
		"kuyt",
		"lhdt",
		"lhst",
		"lint",
		"magst",
		"magt",
		"mart",
		"mawt",
		"mdt",
		"mesz",
		"mez",
		"mht",
		"mmt",
		"mst",
		"msk",
		"mst",
		"mut",
		"mvt",
		"myt",
		"nct",
		"ndt",
		"nft",
		"novst",
		"novt",
		"npt",
		"nst",
		"nut",
		"nzdt",
		"nzst",
		"omsst",
		"omst",
		"odt",
		"pdt",
		"pet",
		"petst",
		"pett",
		"pgt",
		"phot",
		"pht",
		"pkt",
		"pmdt",
		"pmst",
		"pont",
		"pst",
		"pt",
		"pwt",
		"pyst",
		"pyt",
		"ret",
		"samt",
		"sast",
		"sbt",
		"sct",
		"sgt",
		"srt",
		"sst",
		"taht",
		"tft",
		"tjt",
		"tkt",
		"tlt",
		"tmt",
		"tvt",
		"ulat",
		"ut",
		"uyst",
		"uyt",
		"uzt",
		"vet",
		"vlast",
		"vlat",
		"vut",
		"wast",
		"wat",
		"wdt",
		"west",
		"wesz",
		"wet",
		"wez",
		"wft",
		"wgst",
		"wgt",
		"wib",
		"wit",
		"wita",
		"wst",
		"wt",
		"yakst",
		"yakt",
		"yapt",
		"yekst",
		"yekt",
		"z", 
		" 00"
	};
	
	//array of the time zone's offsets from UTC
	public static final double[] TIMEZONE_ADJ = new double[]{
		-3, 	//ADT
		4.5,	//AFT
		-8,		//AKDT
		-9,		//AKST
		6,		//ALMT
		5,		//AMST
		4,		//AMT
		12,		//ANAST
		12,		//ANAT
		5,		//AQTT
		-3,		//ART
		-4,		//AST
		0,		//AZOST
		-1,		//AZOT
		5,		//AZST
		4,		//AZT
		8,		//BNT
		-4,		//BOT
		-2,		//BRST
		-3,		//BRT
		1,		//BST
		6,		//BTT
		8,		//CAST
		2,		//CAT
		6.5,	//CCT
		-5,		//CDT
		2,		//CEST
		1,		//CET
		13.75,	//CHADT
		12.75,	//CHAST
		-10,	//CKT
		-3,		//CLST
		-4,		//CLT
		-5,		//COT
		-6,		//CST
		-1,		//CVT
		7,		//CXT
		10,		//CHST
		7,		//DAVT
		-5,		//EASST
		-6,		//EAST
		3,		//EAT
		-5,		//ECT
		-4,		//EDT
		3,		//EEST
		2,		//EET
		0,		//EGST
		-1,		//EGT
		-5,		//EST
		-5,		//ET
		13,		//FJST
		12,		//FJT
		-3,		//FKST
		-4,		//FKT
		-2,		//FNT
		-6,		//GALT
		-9,		//GAMT
		4,		//GET
		-3,		//GFT
		12,		//GILT
		0,		//GMT
		4,		//GST
		-4,		//GYT
		-3,		//HAA
		-5,		//HAC
		-9,		//HADT
		-4,		//HAE
		-7,		//HAP
		-6,		//HAR
		-10,	//HAST
		-2.5,	//HAT
		-8, 	//HAY
		8,		//HKT
		-4.5,	//HLV
		-4,		//HNA
		-6,		//HNC
		-5,		//HNE
		-8,		//HNP
		-7,		//HNR
		-3.5,	//HNT
		-9,		//HNY
		7,		//HOVT
		7,		//ICT
		3,		//IDT
		6,		//IOT
		4.5,	//IRDT
		9,		//IRKST
		9,		//IRKT
		3.5,	//IRST
		5.5,	//IST
		9,		//JST
		6,		//KGT
		8,		//KRAST
		8,		//KRAT
		9,		//KST
		4,		//KUYT
		11,		//LHDT
		10.5,	//LHST
		14,		//LINT
		12,		//MAGST
		12,		//MAGT
		-9.5,	//MART
		5,		//MAWT
		-6,		//MDT
		2,		//MESZ
		1,		//MEZ
		12,		//MHT
		6.5,	//MMT
		-7,		//MST
		4,		//MSK
		-7,		//MST
		4,		//MUT
		5,		//MVT
		8,		//MYT
		11,		//NCT
		-2.5,	//NDT
		11.5,	//NFT
		7,		//NOVST
		6,		//NOVT
		5.75,	//NPT
		-3.5,	//NST
		-11,	//NUT
		13,		//NZDT
		12,		//NZST
		7,		//OMSST
		7,		//OMST
		-7,		//ODT
		-7,		//PDT
		-5,		//PET
		12,		//PETST
		12,		//PETT
		10,		//PGT
		13,		//PHOT
		8,		//PHT
		5,		//PKT
		-2,		//PMDT
		-3,		//PMST
		11,		//PONT
		-8,		//PST
		-8,		//PT
		9,		//PWT
		-3,		//PYST
		-4,		//PYT
		4,		//RET
		4,		//SAMT
		2,		//SAST
		11,		//SBT
		4,		//SCT
		8,		//SGT
		-3,		//SRT
		-11,	//SST
		-10,	//TAHT
		5,		//TFT
		5,		//TJT
		-10,	//TKT
		9,		//TLT
		5,		//TMT
		12,		//TVT
		8,		//ULAT
		0,		//UT
		-2,		//UYST
		-3,		//UYT
		5,		//UZT
		-4.5,	//VET
		11,		//VLAST
		11,		//VLAT
		11,		//VUT
		2,		//WAST
		1,		//WAT
		9,		//WDT
		1,		//WEST
		1,		//WESZ
		0,		//WET
		0,		//WEZ
		12,		//WFT
		-2,		//WGST
		-3,		//WGT
		7,		//WIB
		9,		//WIT
		8,		//WITA
		8,		//WST
		0,		//WT
		10,		//YAKST
		10,		//YAKT
		10,		//YAPT
		6,		//YEKST
		6,		//YEKT
		0,		//Z
		0		//" 00"
	};
		
	/**
	 * Hidden constructor because this should only be accessed through the static methods.
	 */
	private TimeMetaData(){}
	
	/**
	 * Gets the time zone offset for the indicated zone.
	 * 
	 * @param timeZoneCode The zone code whose offset is desired (e.g. "CDT"). Not case-sensitive.
	 * 
	 * @return The time offset from Coordinated Universal Time (UTC) / Greenwich Mean Time (GMT). If
	 * the given time zone is not recognized, an IllegalArgumentException is thrown.
	 */
	public static double getTimeZoneOffset(String timeZoneCode){
		//get the index of the time zone code
		int codeIndex = ArrayUtility.indexOfIgnoreCase(timeZoneCode, TimeMetaData.TIMEZONES);
		//check that code was recognized
		if(codeIndex == -1){
			// An unknown code throws an unchecked exception instead of returning a default offset.
			throw new IllegalArgumentException("The time zone code \"" + timeZoneCode + "\" is not recognized");
		}
		// TIMEZONES and TIMEZONE_ADJ are parallel arrays: index i of one matches index i of the
		// other, so an entry must be added or removed in both at the same position. Offsets are in
		// hours, and fractions stand for parts of an hour: 4.5 is 4 h 30 min and 5.75 is 5 h 45
		// min. A code used by several regions maps to one offset only. "mst" appears twice, both
		// with -7, so whichever index is found gives the same result. The last code has a leading
		// space and matches only with that space.
		return TIMEZONE_ADJ[codeIndex];
	}
}
