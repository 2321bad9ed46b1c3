/*
 * Validates and classifies the distribution channel name read from app meta-data. A name is legal
 * when it equals the value string of a constant in either enum, compared case-sensitively. The
 * enum constant names are not matched, so GOOGLEPLAY is recognised only by its value
 * "GOOGLE_PLAY". The foreign check looks only at LBPublish values, so no MDPublish channel counts
 * as foreign.
 */
package com.fenvabex.utils;

public final class GameChannel {

	/**
	 * Returns "" when the FENVABEX_CHANNEL meta-data value is not in either list, so callers get one
	 * fallback instead of an unknown name.
	 */
	public static String getCurrentChannel() {
		// If this is null, both isLegal scans compare with value.equals(channel), which is false
		// for null, so the method returns "".
		String channel = MetaDataUtils.getStringValue("FENVABEX_CHANNEL");
		return isLegalChannel(channel) ? channel : "";
	}

	public static boolean isLegalChannel(String channel) {
		return LBPublish.isLegal(channel) || MDPublish.isLegal(channel);
	}

	/**
	 * 是海外渠道
	 * @param channel 当前渠道
	 * @return true 海外渠道
	 */
	public static boolean isForeignChannel(String channel) {
		return LBPublish.isForeign(channel);
	}

	public enum MDPublish {
		MD_OPPO("MD_OPPO"),
		MD_M4399("MD_M4399"),
		MD_XIAOMI("MD_XIAOMI"),
		MD_XYX233("MD_XYX233"),
		MD_TAPTAP("MD_TAPTAP"),
		MD_TOUTIAO("MD_TOUTIAO"),
		MD_TOUTIAO_EXT("MD_TOUTIAO_EXT"),
		MD_TOUTIAO_EXT_UROI("MD_TOUTIAO_EXT_UROI"),
		MD_TOUTIAO_EXT_KUAISHOU("MD_TOUTIAO_EXT_KUAISHOU");

		public String value;

		MDPublish(String v) {
			value = v;
		}

		/**
		 * A linear scan over all constants with an exact, case-sensitive match; for example
		 * "md_oppo" is rejected.
		 */
		public static boolean isLegal(String channel) {
			for (MDPublish publish : MDPublish.values()) {
				if (publish.value.equals(channel)) {
					return true;
				}
			}
			return false;
		}
	}

	public enum LBPublish {
		ZHOUYI("ZHOUYI"),
		YYY("YYY"),
		XQ2345("XQ2345"),
		BAZHANG("BAZHANG"),
		CHONGCHONG("CHONGCHONG"),
		ZS2345("ZS2345"),
		MEITU("MEITU"),
		ZHANGYUE("ZHANGYUE"),
		SHUNWAN("SHUNWAN"),
		XYX233("XYX233"),
		/**
		 * The constant name and its value differ here and for CAFEBAZAAR; callers must pass the
		 * underscored value.
		 */
		GOOGLEPLAY("GOOGLE_PLAY"),
		AMAZON("AMAZON"),
		M360("M360"),
		BAIDU("BAIDU"),
		TENCENT("TENCENT"),
		XIAOMI_CPS("XIAOMI_CPS"),
		XIAOMI("XIAOMI"),
		HIAPP("HIAPP"),
		HUAWEI("HUAWEI"),
		HUAWEI_GAME("HUAWEI_GAME"),
		OPPO_APP("OPPO_APP"),
		OPPO("OPPO"),
		VIVO("VIVO"),
		MEIZU("MEIZU"),
		SAMSUNG("SAMSUNG"),
		M4399("M4399"),
		SOGOU("SOGOU"),
		IQIYI("IQIYI"),
		AIYOUXI("AIYOUXI"),
		ANZHI("ANZHI"),
		YINGYONGHUI("YINGYONGHUI"),
		DANGLE("DANGLE"),
		MIGU("MIGU"),
		WANDOUJIA("WANDOUJIA"),
		AUDIT("AUDIT"),
		OPPO_INDIA("OPPO_INDIA"),
		YOUTOU("YOUTOU"),
		TAPTAP("TAPTAP"),
		TOUTIAO("TOUTIAO"),
		KUAISHOU("KUAISHOU"),
		CAFEBAZAAR("CAFE_BAZAAR");

		public String value;

		LBPublish(String v) {
			value = v;
		}

		/**
		 * Same exact-value scan as MDPublish.isLegal, over this enum's 41 constants.
		 */
		public static boolean isLegal(String channel) {
			for (LBPublish publish : LBPublish.values()) {
				if (publish.value.equals(channel)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Six values return true: GOOGLE_PLAY, AMAZON, SAMSUNG, CAFE_BAZAAR, HIAPP and OPPO_INDIA.
		 * Any other string, including null, returns false, and channel legality is not checked
		 * here.
		 */
		public static boolean isForeign(String channel) {
			if (LBPublish.GOOGLEPLAY.value.equals(channel)) {
				return true;
			}else if (LBPublish.AMAZON.value.equals(channel)) {
				return true;
			}else if (LBPublish.SAMSUNG.value.equals(channel)) {
				return true;
			}else if (LBPublish.CAFEBAZAAR.value.equals(channel)) {
				return true;
			}else if (LBPublish.HIAPP.value.equals(channel)) {
				return true;
			}else if (LBPublish.OPPO_INDIA.value.equals(channel)) {
				return true;
			}
			return false;
		}
	}
}
