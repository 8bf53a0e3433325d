/*
 * Names the reasons a call was redirected, each tied to the exact string used in XML. toString
 * returns that string, and fromString compares the input against each one with equals. Matching is
 * therefore case-sensitive, and the casing is mixed: "pickup" is lower case but "Transfer" and
 * "SkillHunt" are capitalised, so "transfer" yields UNDEFINED. Any unlisted text also maps to
 * UNDEFINED, including the empty string that UNDEFINED itself produces.
 */
package com.jaltatia.endpoint.api;

public enum RedirectReason
{
    UNDEFINED(""),
    _CFI("CFI"),
    _CFB("CFB"),
    _CFNR("CFNR"),
    _PICKUP("pickup"),
    _SAC("SAC"),
    _COVERBUSY("cover-busy"),
    _COVERNOREPLY("cover-no-reply"),
	_COVERALL("cover-all"),
	_BRIDGEON("bridge-on"),
	_VDN("VDN"),
	_TRANSFER("Transfer"),
	_SKILL_HUNT("SkillHunt");

    // Instance.
    private final String name;

    // Construction.
    private RedirectReason(String s)
    {
        name = s;
    }

	@Override	
    public String toString()
    {
        return this.name;
    }

    public static RedirectReason fromString(String s)
    {
        if (s.equals("CFI"))
        {
            return _CFI;
        }
        else if (s.equals("CFB"))
        {
            return _CFB;
        }
        else if (s.equals("CFNR"))
        {
            return _CFNR;
        }
        else if (s.equals("pickup"))
        {
            return _PICKUP;
        }
        else if (s.equals("SAC"))
        {
            return _SAC;
        }
        else if (s.equals("cover-busy"))
        {
            return _COVERBUSY;
        }
        else if (s.equals("cover-no-reply"))
        {
            return _COVERNOREPLY;
        }
		else if (s.equals("cover-all"))
		{
			return _COVERALL;
		}
		else if (s.equals("bridge-on"))
		{
			return _BRIDGEON;
		}
		else if (s.equals("VDN"))
		{
			return _VDN;
		} 
		else if (s.equals("Transfer"))
		{
			return _TRANSFER;
		}
		else if (s.equals("SkillHunt"))
		{
			return _SKILL_HUNT;
		}
        
        return UNDEFINED;
    }
}
