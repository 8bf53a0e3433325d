/*
 * Enumerates codecs by the exact text used for them in messages. toString returns that text and
 * fromString maps it back, so fromString(c.toString()) yields c for every constant. Text that
 * matches no constant, including the empty string, becomes UNDEFINED.
 */
package com.jaltatia.endpoint.api;

/** The type of codec used for media encoding/decoding. */
public enum CodecType
{
	/**
	 * UNDEFINED has an empty name and is also the fallback of fromString, so an empty name and an
	 * unknown name both parse to it.
	 */
	UNDEFINED(""),
	_NONE("none"),
	_NONSTD("nonstd"),
	_G711_ALAW_64K("G711Alaw 64k"),
	_G711_ALAW_56K("G711Alaw 56k"),
	_G711_ULAW_64K("G711Ulaw 64k"),
	_G711_ULAW_56K("G711Ulaw 56k"),
	_G722_64K("G722 64k"),
	_G722_56K("G722 56k"),
	_G722_48K("G722 48k"),
	_G7231("G7231"),
	_G728("G728"),
	_G729("G729"),
	_G729_A("G729A"),
	_G729_B("G729B"),
	_I_S11172("IS11172"),
	_I_S13818("IS13818"),
	_G729_AW_SILSUPP("G729AWSilsupp"),
	_G729_AB("G729AB"),
	_G7231_C("G7231C"),
	_GSM_FULL_RATE("GSMFullRate"),
	_GSM_HALF_RATE("GSMHalfRate"),
	_GSM_ENHANCED_FULL_RATE("GSMEnhancedFullRate"),
	_G726_32K("G726 32k"),
	_DTMF("DTMF"),
	_AMRWB("AMRWB"),
	_ILBC("iLBC"),
	_H261("H261"),
	_H263("H263"),
	_H263_1998("H263 1998"),
	_H263_2000("H263 2000"),
	_H264("H264"),
	_FEC("FEC");

	/**
	 * This is the wire text, and it may contain spaces, as in "G711Alaw 64k". fromString matches
	 * it exactly, so text with altered spacing or case would not map back.
	 */
	private final String name;
	
	private CodecType(String name) { this.name = name; }
	
    /**
     * Returns the wire text instead of the constant name, so writing _G729_A into a message
     * produces "G729A".
     */
    @Override
    public String toString() { return this.name; }
    
	/** Parse an enum value from string */
	public static CodecType fromString(String value)
	{
		// Comparison is exact and case-sensitive through String.equals. For example, "G729A" gives
		// _G729_A, while "g729a" or "G729 A" falls through to UNDEFINED. A null value throws
		// NullPointerException at the first equals call.
		if (value.equals("none")) return _NONE;
		if (value.equals("nonstd")) return _NONSTD;
		if (value.equals("G711Alaw 64k")) return _G711_ALAW_64K;
		if (value.equals("G711Alaw 56k")) return _G711_ALAW_56K;
		if (value.equals("G711Ulaw 64k")) return _G711_ULAW_64K;
		if (value.equals("G711Ulaw 56k")) return _G711_ULAW_56K;
		if (value.equals("G722 64k")) return _G722_64K;
		if (value.equals("G722 56k")) return _G722_56K;
		if (value.equals("G722 48k")) return _G722_48K;
		if (value.equals("G7231")) return _G7231;
		if (value.equals("G728")) return _G728;
		if (value.equals("G729")) return _G729;
		if (value.equals("G729A")) return _G729_A;
		if (value.equals("G729B")) return _G729_B;
		if (value.equals("IS11172")) return _I_S11172;
		if (value.equals("IS13818")) return _I_S13818;
		if (value.equals("G729AWSilsupp")) return _G729_AW_SILSUPP;
		if (value.equals("G729AB")) return _G729_AB;
		if (value.equals("G7231C")) return _G7231_C;
		if (value.equals("GSMFullRate")) return _GSM_FULL_RATE;
		if (value.equals("GSMHalfRate")) return _GSM_HALF_RATE;
		if (value.equals("GSMEnhancedFullRate")) return _GSM_ENHANCED_FULL_RATE;
		if (value.equals("G726 32k")) return _G726_32K;
		if (value.equals("DTMF")) return _DTMF;
		if (value.equals("AMRWB")) return _AMRWB;
		if (value.equals("iLBC")) return _ILBC;
		if (value.equals("H261")) return _H261;
		if (value.equals("H263")) return _H263;
		if (value.equals("H263 1998")) return _H263_1998;
		if (value.equals("H263 2000")) return _H263_2000;
		if (value.equals("H264")) return _H264;
		if (value.equals("FEC")) return _FEC;
		// This is reached for the empty string and for every unlisted name, so the result alone
		// cannot tell an unknown codec from an absent one.
		return UNDEFINED;
	}
}
