/*
 * Defines a fixed set of configuration parameters and supplies a default value for each one. Each
 * constant carries a key string, which toString returns and which differs from the constant's
 * identifier. getDefaultValueForParam maps a constant to its default through a single switch,
 * where grouped case labels fall through to a shared assignment. A default comes back as an Object
 * that holds either a String or an autoboxed Integer, so the caller must know which type a
 * parameter uses before casting. mName is set only in the constructor, and neither method depends
 * on the other or on any call order.
 */
package com.jaltatia.endpoint.login.common;

// Parameters without an entry in getDefaultValueForParam have no default value (null).
public enum ConfigParametersNames {
	/**
	 * Each constant passes its key text to the constructor, and toString returns that text rather
	 * than the identifier; for example, SIP_USER_ACCOUNT.toString() yields "SipUserAccount".
	 */
	SIP_USER_ACCOUNT ("SipUserAccount"),
	SIP_USER_ID ("SipUserId"),
	SIP_USER_PASSWORD ("SipUserPassword"),
	SIP_USER_DISPLAY_NAME ("SipUserDisplayname"),
	SIPDOMAIN ("SipDomain"),
	SIPUSERNAME ("Sipusername"),
	SIPPASSWORD("Sippassword"),
	SIP_CONTROLLER_LIST("SipControllerList"),
	PREV_SIP_USER_ACCOUNT ("PrevSipUserAccount"),
	LAST_LOGIN_STATUS ("LastLoginStatus"),
	ACTIVE_CSDK_BASED_PHONE_APP("ActiveCsdkBasedPhoneApp"),
	COUNTRY("Country"),
	NETWORK_MODE("NetworkMode"), 
	DNSSRVR("DnsServerList"), 
	DOMAIN("DnsDomain"), 
	DNSSRVR_IN_USE("DnsServerInUse"), 
	SCEPPASSWORD("SCEPPassword"),
	USER_LANGUAGE_CHOICE("UserPreferredLanguage"), 
	ISO_SYSTEM_LANGUAGE("IsoSystemLanguage"),
	HTTPPROXY("HttpProxy"),
	HTTPEXCEPTIONDOMAINS("HttpExceptionDomains"),
	HTTPPROXYSOURCE("HttpProxySource"),
	HTTPPROXYAUTOCONFIGURL("HttpProxyAutoConfigUrl"),
	 TIMEZONE("TimeZone"),
	 USER_CHOICE_TIMEZONE("UserChoiceTimezone"),
	 SSOUSERID("Ssouserid"),
	 SSOPASSWORD("Ssopassword"),
	 USER_AUTH_FILE_SERVER_URL("UserAuthFileServerUrl"),
	 UNIFIED_LOGIN_STATUS("UnifiedLoginStatus"),
	 BLUETOOTHSTAT("BluetoothStat"),
	 WIFIAPSTAT("Wifiapstat"),
	 WIFISTAT("WifiStat"),
	 ENABLE_BLUETOOTH("EnableBluetooth"),
	 ENABLE_ALEXA("EnableAlexa"),
	 ENABLE_WIFI("EnableWifi"),
	 ENABLE_NFC("EnableNfc"),
	 HTTPPROXY_USERNAME("HttpProxyUserName"),
	 HTTPPROXY_PASSWORD("HttpProxyPassword"),
	 WIFI_CON_STATUS_ON_LOGOUT("WifiConStatusOnLogout"),
	 DOT1XSTAT("Dot1xStatus"),
	 DOT1XEAPS("Dot1xEAPMethods"),
	 TRUST_AGENTS_STAT("TrustAgentsStat"),
	 TRUST_AGENTS_SMARTLOCK_STAT("TrustAgentsSmartLockStat"),
	 DOT1XID("Dot1xIdentifier"),
	 IPADD("OwnIPAddress"),
	 ROUTER_IN_USE("RouterInUse"),
	 ROUTER("DefaultGatewayAddressList"), 
	 NETMASK("SubnetMask"), 
	 ADBSTAT("Adbstat"),
	 CAPTIVE_PORTAL_SERVER("CaptivePortalServer"),
	 BAKLIGHTOFF("BacklightOffTimer"),
	 USER_CHOICE_SLEEP_TIME("UserChoiceSleepTime"),
	 BACKLIGHT_SELECTABLE("BackLightSelectable"),
	 SCREENSAVER_IMAGE_SELECTABLE("ScreenSaverImageSelectable"),
	 SCREENSAVER_IMAGE_DISPLAY("ScreenSaverImageDisplay"),
	 DARK_BOOTUP("DarkBootup"),
	 LARGEFONT("LargeFont"),
	 VLAN_IN_USE("VlanIdInUse"),
	 TAGGING("LayerQosTaggingStatus"), 
	 REUSE_TAGGING("ReUseLayerQosTaggingStatus"),
	 L2QVLAN_INIT("VlanIdInitValue"),
	 VLANLIST("VlanList"),
	 USE_DHCP("UseDHCP"),
	 AGCHAND("AgcForHandset"),
	 AGCHEAD("AgcForHeadset"),
	 AGCSPKR("AgcForSpeaker"),
	 AUDIOSTHS("SidetoneSettingsHandset"),
	 AUDIOSTHD("SidetoneSettingsHeadset"),
	 HANDSET_PROFILE_COUNT("HandsetProfileCount"),
	 HEADSET_PROFILE_COUNT("HeadsetProfileCount"),
	 HANDSET_PROFILE("HandsetProfile"),
	 HANDSET_PROFILE_DEFAULT("HandsetProfileDefault"),
	 HEADSET_PROFILE("HeadsetProfile"),
	 HEADSET_PROFILE_DEFAULT("HeadsetProfileDefault"),
	 HEADSET_SIGNALING("HeadsetSignaling"),
	 PKCS12_PASSWD_RETRY("Pkcs12PasswordRetry"),
	 TIMEFORMAT("TimeFormat"),
	 ADMINTIMEFORMAT("AdminTimeFormat"),
	 ENABLE_IPOFFICE("EnableIPOffice"),
	 USER_STORE_URI("UserStoreURI"),
	 ENABLE_BT_CONTACTS_SYNC("EnableBtContactsSync"),
	 ENABLE_BT_CALLLOG_SYNC("EnableBtCalllogSync"),
	 ENABLE_PHONE_LOCK("EnablePhoneLock"),
	 DIRENABLED_PLATFORM("DirEnabledPlatform"),
	 DIRSSO("Dirsso"),
	 DIRUSERNAME("DirUsername"),
	 DIRPASSWORD ("DirPassword"),
	 DIRSRVR ("DirSrvr"),
	 DIRSRVRPRT("DirSrvrPrt"),
	 DIRTOPDN("DirTopDn"),
	 DIRSECURE("DirSecure"),
	 DIRREFERRALS("DirReferrals"),
	 BRURI("DebugReportUri"),
	 DEBUG_REPORT_PASSWORD("DebugReportPassword"),
	 XSI_URL("XsiUrl"),
	 /**
	  * The key text starts with a digit, which no Java identifier may do, so the identifier
	  * carries a PARAM_ prefix while toString still yields "3pccServerMode".
	  */
	 PARAM_3PCC_SERVER_MODE("3pccServerMode"),
	 ENABLE_3PCC_ENVIRONMENT("Enable3pccEnvironmentOperations"),
	 FORCE_SIP_EXTENSION("ForceSipExtension"),
	 FORCE_SIP_USERNAME("ForceSipUserName"),
	 FORCE_SIP_PASSWORD("ForceSipPassword"),
 	 ENABLE_SIP_USER_ID("EnableSipUserId"),
 	 PROVIDE_LOGOUT ("ProvideLogout"),
 	 XSI_USER_ID ("XsiUserId"),
 	 XSI_WEB_PASSWORD("XsiWebPassword"),
 	 FILE_DOWNLOAD_STATUS("FileDownloadStatus"),
 	 USER_INSTALL_APPS_UNKNOWN_SOURCES("UserInstallAppsUnknownSources"),
 	 ENABLE_USB_GENERAL_PURPOSE("EnableUsbGeneralPurpose"), 	
 	 CA_CERT_BLACKLIST("CaCertBlacklist"),
 	 TLS_VERSION("TlsVersion"),
 	 BUTTON_CLICKS_ENABLED("ButtonClicksEnabled"),
 	 AMPLIFIED_HANDSET("AmplifiedHandset"),
 	 AMPLIFIED_HANDSET_NOMINAL_LEVEL_CALL_END("AmplifiedHandsetNominalLevelCallEnd"),
 	 TLSSRVRID ("FileServerTlsIdentificationRequired"),
 	 ENABLE_TALKBACK("EnableTalkback"),
 	 FILE_SERVER_URL("FileServerUrl"),
 	 L2QAUD ("Layer2PriorityForAudio"),
 	 L2QVID ("Layer2PriorityForVideo"),
 	 L2QSIG ("Layer2PriorityForSignalling"),
 	 DSCPAUD ("DscpForAudio"),
 	 DSCPVID ("DscpForVideo"),
 	 DSCPSIG ("DscpForSignaling"),
 	 IPV6STAT("Ipv6Stat"),
 	 USE_DHCPV6 ("UseDhcpv6"),
 	 USE_SLAAC("UseSLAAC"), 
 	 DHCPSTDV6("Dhcpstdv6"),
 	 DHCPSTAT("Dhcpstat"),
 	 PRIVACY_SLAAC_MODE("PrivacySlaacMode"),
	 IPV6DADXMITS("Ipv6dadxmits"),
	 DUAL_IPPREF("DualIpPref"),
	 FIPSTEST("Fipstest"),
	 IPV6ADD("OwnIpv6Address"),
	 IPV6PREFIXLENGTH("Ipv6PrefixLength"),
	 FAST_LOGIN_AFTER_BOOT("FastLoginAfterBoot"),
	 DIRSTARTTLS("DirStartTls"),
	 FIPS_ENABLED("FipsEnabled"),
	 FIPSTEST1("Fipstest1"), 
	 FIPSTEST2("Fipstest2"), 
	 ENABLE_PLATFORM_LOGIN_SCREEN ("EnablePlatformLoginScreen"),
	 USER_AUTH_FILE_SERVER_SSO("UserAuthFileServerSso"),
	 DEVICE_PASSWORD("DevicePassword"),
	 DEVICE_PASSWORD_TYPE("DevicePasswordType"),
	 USER_AUTH_REFRESH_TOKEN ("UserAuthRefreshToken"),
	 GROUP("GroupAllocation"), 
	 FILE_SERVER_URL_SOURCE("FileServerUrlSource"),
	 ENABLE_JALTATIA_ENVIRONMENT("EnableJaltatiaEnvironmentOperations"),
	 HTTPSRVR_IN_USE("FileServerHttpDownloadInUse"),
	 TLSSRVR_IN_USE("FileServerTlsDownloadInUse"),
	 FILE_SERVER_URL_IN_USE("FileServerUrlInUse"),
	 HTTPSRVR ("FileServerHttpDownloadList"), 
	 TLSSRVR ("FileServerTlsDownloadList"), 
	 
	 ALLOW_AUDIO_ROUTE_TO_HDMI("AllowAudioRouteToHdmi"),
	 
	 JALTATIA_AUTHORIZATION_REDIRECTION_LIST("JaltatiaAuthorizationRedirectionList"),
	 /**
	  * The semicolon ends the constant list and is required because fields and methods follow it;
	  * a new constant belongs before this line, and it needs a matching case below if it should
	  * have a non-null default.
	  */
	 JALTATIA_AUTHORIZATION_REALM("JaltatiaAuthorizationRealm");

   /**
    * Key text for the constant, assigned once in the constructor and read only by toString.
    */
   private String mName;

   /**
    * Enum constructors are implicitly private, and this one runs once for each constant while the
    * enum class is initialized.
    */
   private ConfigParametersNames(String name) {

      this.mName = name;
   }
   
   // Returns the default value of the given parameter, or null if it has none.
   public static Object getDefaultValueForParam(ConfigParametersNames param) {
	     
	   // Starts as null, so a constant that matches no case falls to default and returns null.
	   Object defaultValueForParam = null;
	   // Switching on a null param throws NullPointerException before any case is tried, so
	   // callers must pass a non-null constant.
	   switch(param)
	   {
	   case SIP_USER_ACCOUNT:
	   case SIP_USER_ID:
	   case SIP_USER_PASSWORD:
	   case SIP_USER_DISPLAY_NAME:
	   case SIPDOMAIN:
	   case SIPUSERNAME:
	   case SIPPASSWORD:
	   
	   // The blank line above does not end the group: SIPPASSWORD falls through to here, so all
	   // nine constants from SIP_USER_ACCOUNT to PREV_SIP_USER_ACCOUNT share the empty-string
	   // default.
	   case SIP_CONTROLLER_LIST:
	   case PREV_SIP_USER_ACCOUNT:
		   
		   defaultValueForParam = "";
		   break;
		   
	   case LAST_LOGIN_STATUS:
		   // Integer literals are autoboxed to Integer here, so a caller that casts this result to
		   // String gets a ClassCastException.
		   defaultValueForParam = 0;
		   break;
		   
	   case ACTIVE_CSDK_BASED_PHONE_APP:
		   defaultValueForParam = "com.jaltatia.android.vantage.basic";
		   break;
	   case COUNTRY: 
		   defaultValueForParam = "USA";
		   break;		   		
	   case NETWORK_MODE:
		   defaultValueForParam = 1;
		   break;
		   
	   case DNSSRVR: 
		   defaultValueForParam = "0.0.0.0";
		   break;
		   
	   case DOMAIN : 
		   defaultValueForParam = "";
		   break;
		   
	   case DNSSRVR_IN_USE: 
		   defaultValueForParam = "0.0.0.0";
		   break;
		   
	   case SCEPPASSWORD:
		   // The text "$SERIALNO" is returned exactly as written; this method makes no
		   // substitution in it.
		   defaultValueForParam = "$SERIALNO"; 
		   break;
	
	   case USER_LANGUAGE_CHOICE: 
	   case ISO_SYSTEM_LANGUAGE:
		   defaultValueForParam = "en_US"; 
		   break;
		   
	   case HTTPPROXY: 
	   case HTTPEXCEPTIONDOMAINS: 
	   case HTTPPROXYAUTOCONFIGURL:
		   defaultValueForParam = "";
		   break;
		   
	   case HTTPPROXYSOURCE:
		   defaultValueForParam = 1;
		   break;
		   
	   case TIMEZONE:
		   defaultValueForParam = "";
		   break;
		   
	   case USER_CHOICE_TIMEZONE:
		   defaultValueForParam = 0;
		   break;
		   
	   case SSOUSERID: 
	   case SSOPASSWORD: 
	   case USER_AUTH_FILE_SERVER_URL:
		   defaultValueForParam = "";
		   break;
		   
	   case UNIFIED_LOGIN_STATUS:
	   case BLUETOOTHSTAT:
	   case WIFIAPSTAT:
	   case WIFISTAT:
		   defaultValueForParam = 0;
		   break;
		   
	   case ENABLE_BLUETOOTH:
		   defaultValueForParam = 1;
		   break;
		   
	   case ENABLE_ALEXA:
		   defaultValueForParam = 0;
		   break;
		   
	   case ENABLE_WIFI:
	   case ENABLE_NFC:
		   defaultValueForParam = 1;
		   break;
		   	
	   case HTTPPROXY_USERNAME:
	   case HTTPPROXY_PASSWORD: 
		   defaultValueForParam = "";
		   break;
		   
	   case WIFI_CON_STATUS_ON_LOGOUT:
		   defaultValueForParam = 1;
		   break;
		   
	   case DOT1XSTAT:
		   // Unlike the neighbouring numeric flags, this default is the String "0" and not the
		   // Integer 0, so equals against Integer.valueOf(0) returns false.
		   defaultValueForParam = "0";
		   break;
		   
	   case DOT1XEAPS: 
		   defaultValueForParam = "MD5";
		   break;

	   case TRUST_AGENTS_STAT:
	   case TRUST_AGENTS_SMARTLOCK_STAT:
		   defaultValueForParam = 1;
		   break;

	   case DOT1XID:
		   // Like the SCEP default, "$MACADDR" is returned as literal text with no substitution
		   // here.
		   defaultValueForParam = "$MACADDR";
		   break;  
		   
	   case IPADD:
	   case ROUTER_IN_USE:
	   case ROUTER: 
	   case NETMASK: 
		   defaultValueForParam = "0.0.0.0";
		   break;
		   
	   case ADBSTAT:
		   defaultValueForParam = 1;
		   break;
		   
	   case CAPTIVE_PORTAL_SERVER:
		   // This default is a host name rather than a dotted address, unlike the other network
		   // defaults around it.
		   defaultValueForParam = "connectivitycheck.gstatic.com";
		   break;
	   
	   case BAKLIGHTOFF: 
	   case USER_CHOICE_SLEEP_TIME:
		   // Both cases share one Integer default of 60.
		   defaultValueForParam = 60;
		   break;
		   
	   case BACKLIGHT_SELECTABLE:
	   case SCREENSAVER_IMAGE_SELECTABLE:
		   defaultValueForParam = 1;
		   break;
		   
	   case SCREENSAVER_IMAGE_DISPLAY:
		   defaultValueForParam = "";
		   break;
		   
	   case DARK_BOOTUP:
		   defaultValueForParam = 0;
		   break;
		   
	   case LARGEFONT:
		   defaultValueForParam = 2;
		   break;
		   
	   case VLAN_IN_USE : 
	   case TAGGING: 
	   case L2QVLAN_INIT:
		   defaultValueForParam = 0;
		   break;
		   
	   case VLANLIST: 
		   defaultValueForParam = "";
		   break;
	   
	   case USE_DHCP:
	   case AGCHAND :
	   case AGCHEAD : 
	   case AGCSPKR : 
		   defaultValueForParam = 1;
		   break;
		   
	   case AUDIOSTHS:
	   case AUDIOSTHD:
		   defaultValueForParam = 0;
		   break;
		   
	   case HANDSET_PROFILE_COUNT:
	   case HEADSET_PROFILE_COUNT: 
		   defaultValueForParam = 1;
		   break;
		   
	   case HANDSET_PROFILE: 
		   defaultValueForParam = 0;
		   break;
		   
	   case HANDSET_PROFILE_DEFAULT:
		   defaultValueForParam = 1;
		   break;
		   
	   case HEADSET_PROFILE:
		   defaultValueForParam = 0;
		   break;
		   
	   case HEADSET_PROFILE_DEFAULT: 
		   defaultValueForParam = 1;
		   break;
		   
	   case HEADSET_SIGNALING:
		   defaultValueForParam = 0;
		   break;
		   
	   case PKCS12_PASSWD_RETRY:
		   defaultValueForParam = 3;
		   break;
		   
	   case TIMEFORMAT:
		   defaultValueForParam = 2;
		   break;
		   
	   case ADMINTIMEFORMAT:
	   case ENABLE_IPOFFICE:
		   defaultValueForParam = 0;
		   break;
		   
	   case USER_STORE_URI:
		   defaultValueForParam = "";
		   break;
		   
	   case ENABLE_BT_CONTACTS_SYNC:
	   case ENABLE_BT_CALLLOG_SYNC:
	   case ENABLE_PHONE_LOCK:
	   case DIRENABLED_PLATFORM:
		   defaultValueForParam = 0;
		   break;
		   
	   case DIRSSO:
		   defaultValueForParam = 1;
		   break;
		   
	   case DIRUSERNAME: 
	   case DIRPASSWORD:
	   case DIRSRVR:
		   defaultValueForParam = "";
		   break;
		   
	   case DIRSRVRPRT:
		   // The port default is the Integer 636 and not text, so it must be cast to Integer and
		   // not String.
		   defaultValueForParam = 636;
		   break;
		   
	   case DIRTOPDN: 
		   defaultValueForParam = "";
		   break;
		   
	   case DIRSECURE:
	   case DIRREFERRALS:
		   defaultValueForParam = 1;
		   break;
		   
	   case BRURI:
	   case DEBUG_REPORT_PASSWORD:
	   case XSI_URL:
		   defaultValueForParam = "";
		   break;
		   
	   case PARAM_3PCC_SERVER_MODE:
		   defaultValueForParam = 0;
		   break;
		   
	   case ENABLE_3PCC_ENVIRONMENT:
		   defaultValueForParam = 1;
		   break;
		   
	   case FORCE_SIP_EXTENSION:
	   case FORCE_SIP_USERNAME:
	   case FORCE_SIP_PASSWORD:
		   defaultValueForParam = "";
		   break;
		   
	   case ENABLE_SIP_USER_ID:
		   defaultValueForParam = 0;
		   break;
		   
	   case PROVIDE_LOGOUT:
		   defaultValueForParam = 1;
		   break;
		   
	   case XSI_USER_ID:
	   case XSI_WEB_PASSWORD:
		   defaultValueForParam = "";
		   break;
		   
	   case FILE_DOWNLOAD_STATUS :
		   defaultValueForParam = "";
		   break;
		   
	   case USER_INSTALL_APPS_UNKNOWN_SOURCES:
	   case ENABLE_USB_GENERAL_PURPOSE:
		   defaultValueForParam = 0;
		   break;
	   case CA_CERT_BLACKLIST:
		   defaultValueForParam = "";
		   break;
		   
	   case TLS_VERSION:
		   defaultValueForParam = 0;
		   break;
	   
	   case BUTTON_CLICKS_ENABLED:
		   defaultValueForParam = 1;
		   break;
		   
	   case AMPLIFIED_HANDSET:
	   case AMPLIFIED_HANDSET_NOMINAL_LEVEL_CALL_END:
		   defaultValueForParam = 0;
		   break;
		   
	   case TLSSRVRID:
		   defaultValueForParam = 1;
		   break;
		   
	   case ENABLE_TALKBACK:
		   defaultValueForParam = 0;
		   break;
		   
	   case  FILE_SERVER_URL:
		   defaultValueForParam = "";
		   break;
    
	   case  L2QAUD:
		   // The Layer 2 priority defaults are the Integers 6, 5 and 6 for audio, video and
		   // signalling, in that order.
		   defaultValueForParam = 6;
		   break;     
	   case   L2QVID:
		   defaultValueForParam = 5;
	      break;    
	   case   L2QSIG:
		   defaultValueForParam = 6;
	      break;    
	   case  DSCPAUD:
		   // The DSCP defaults are Integers: 46 for audio and 34 for both video and signalling.
		   defaultValueForParam = 46;
	      break;     
	   case  DSCPVID:
		   defaultValueForParam = 34;
	      break;     
	   case  DSCPSIG:
		   defaultValueForParam = 34;
	      break;     
	   case  IPV6STAT:
	   case  USE_DHCPV6:
	   case  USE_SLAAC:
		   defaultValueForParam = 1;
	      break;     
	   case  DHCPSTDV6:
		   defaultValueForParam = 0;
	      break;     
	   case  DHCPSTAT:        
		   // DHCPSTAT defaults to 3, while its IPv6 counterpart DHCPSTDV6 above defaults to 0.
		   defaultValueForParam = 3;
	      break;     
	   case  PRIVACY_SLAAC_MODE:
	   case  IPV6DADXMITS:
		   defaultValueForParam = 1;
	      break;     
	   case  DUAL_IPPREF:        
		   defaultValueForParam = 4;
	      break;    
	   case   FIPSTEST: 
		   defaultValueForParam = 0;
	      break;      
	   case   IPV6ADD:    	
		   defaultValueForParam = "::";
	      break;     
	   case   IPV6PREFIXLENGTH:        	
		   // The prefix length defaults to an empty String and not to a number, so a caller that
		   // expects an Integer here must handle a String.
		   defaultValueForParam = "";
	      break;
	      
	   case   FAST_LOGIN_AFTER_BOOT:
		   defaultValueForParam = 1;
	      break;
	      
	   // Five unrelated flags share the Integer 0 default through fall-through.
	   case   DIRSTARTTLS:
	   case   FIPS_ENABLED:
	   case   FIPSTEST1:
	   case   FIPSTEST2:
	   case   ENABLE_PLATFORM_LOGIN_SCREEN:
		   defaultValueForParam = 0;
	      break;
	      
	   case   USER_AUTH_FILE_SERVER_SSO:
		   defaultValueForParam = 1;
	      break;
	      
	   case   DEVICE_PASSWORD:        	
		   defaultValueForParam = "";
	      break; 
	      
	   case   DEVICE_PASSWORD_TYPE:
		   defaultValueForParam = 0;
	      break;
	      
	   case   USER_AUTH_REFRESH_TOKEN:
		   defaultValueForParam = "";
	      break;
	      
	   case   GROUP:
	   case   FILE_SERVER_URL_SOURCE:
		   defaultValueForParam = 0;
	      break;
	      
	   case   ENABLE_JALTATIA_ENVIRONMENT:
		   defaultValueForParam = 1;
	      break;
	      
	   case   HTTPSRVR_IN_USE:
	   case   TLSSRVR_IN_USE:
	   case   FILE_SERVER_URL_IN_USE: 
	   case   HTTPSRVR:
	   case   TLSSRVR:
		   // Five cases fall through to one default, so the list parameters HTTPSRVR and TLSSRVR
		   // get the same single-address text as their in-use counterparts.
		   defaultValueForParam = "0.0.0.0";
	      break;
	      
	   case   ALLOW_AUDIO_ROUTE_TO_HDMI:
		   defaultValueForParam = 0;
	      break;
	      
	   case   JALTATIA_AUTHORIZATION_REDIRECTION_LIST:
		   defaultValueForParam = "";
	      break;
	      
	   case   JALTATIA_AUTHORIZATION_REALM: 
		   // This is the only authorization parameter with non-empty default text; the redirection
		   // list above defaults to an empty string.
		   defaultValueForParam = "SolutionRealm";
	      break;
		   
	   // Any constant without a case reaches this branch and keeps the null result; REUSE_TAGGING
	   // is one such constant.
	   default:
		   break;  
	   }
	 
	   // Compare results with equals and not ==, because the Integer 636 from DIRSRVRPRT lies
	   // outside the range Integer.valueOf must cache, so two calls may return distinct objects.
	   return defaultValueForParam;
	   
   }

   /**
    * Returns the key text rather than the identifier, so name() and toString() differ;
    * Enum.valueOf accepts only the identifier, so valueOf("SIP_USER_ACCOUNT") works while
    * valueOf("SipUserAccount") throws IllegalArgumentException.
    */
   @Override
   public String toString() {

      return mName;
   }

}
