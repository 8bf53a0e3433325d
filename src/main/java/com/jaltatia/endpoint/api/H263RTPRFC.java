package com.jaltatia.endpoint.api;

	/**
	 * RTP payload formats for H.263. Values convert to and from wire text the same way as
	 * H263Annexes.
	 */
	public enum H263RTPRFC
	{
		// Initial value.
		UNDEFINED(""),

		// H.263 RTP payload format per RFC 2190.
		_H263_RF_C_2190("H263RFC_2190"),

		// H.263 RTP payload format per RFC 2429.
		_H263_RF_C_2429("H263RFC_2429");


		private final String name;
		private H263RTPRFC(String s) {
			name = s;
		}

		@Override
		public String toString(){
			return this.name;
		}

		/**
		 * s must not be null. Unknown or empty text maps to UNDEFINED.
		 */
		public static H263RTPRFC fromString(String s) {
			return  s.equals("H263RFC_2190")==true ? _H263_RF_C_2190 : 
				s.equals("H263RFC_2429")==true ? _H263_RF_C_2429 : UNDEFINED;
		}
	}
