package com.jaltatia.endpoint.api;

	// Identifies the H.263 video Annexes.
	public enum H263Annexes
	{
		// Initial value.
		UNDEFINED(""),

		// H.263+ Annex F video Annexes.
		_H263_ANNEX_F("H263AnnexF"),

		// H.263+ Annex I video Annexes.
		_H263_ANNEX_I("H263AnnexI"),

		// H.263+ Annex T video Annexes.
		_H263_ANNEX_T("H263AnnexT"),

		// H.263+ Annex J video Annexes.
		_H263_ANNEX_J("H263AnnexJ");


		/**
		 * This is the wire text: toString writes it and fromString matches it.
		 */
		private final String name;
		private H263Annexes(String s) {
			name = s;
		}

		@Override
		public String toString(){
			return this.name;
		}

		/**
		 * s must not be null. Matching is exact and case-sensitive, and any other text, including
		 * the empty name, yields UNDEFINED.
		 */
		public static H263Annexes fromString(String s){
			return  s.equals("H263AnnexF")==true ? _H263_ANNEX_F : 
				s.equals("H263AnnexI")==true ? _H263_ANNEX_I : 
					s.equals("H263AnnexT")==true ? _H263_ANNEX_T : 
						s.equals("H263AnnexJ")==true ? _H263_ANNEX_J : UNDEFINED;
		}
	}
