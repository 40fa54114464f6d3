/*
 * Maps the decimal strings "0" through "100", 101 names in all, to the matching R.drawable.icon_N
 * values through one long if-else chain in a single static method. The result is written to a
 * static field and then returned. Each call clears that field first, so no call order is needed
 * and no result carries over from an earlier call. Nothing outside isIcon reads the field.
 */
package com.pelvivel.appzzsr;

/**
 * Holds only static members, so callers use IconUtils.isIcon directly without creating an
 * instance.
 */
public class IconUtils {
	/**
	 * This value is static and shared by every caller. It is reset to 0 at the start of each call.
	 */
	private static int drawableicon = 0;

	/**
	 * Null, empty or unmatched names return 0.
	 * Example: after isIcon("5"), a call to isIcon("abc") returns 0. Callers can use the return
	 * value to tell whether this name matched.
	 */
	public static int isIcon(String name) {
		// Without this line, an unmatched name would return whatever the previous call stored; for
		// example, isIcon("abc") after isIcon("5") would give icon_5 again.
		drawableicon = 0;
		// Matching is exact string equality. "05", " 5", "-1" and "101" match nothing and return
		// 0.
		if (name != null && !"".equals(name)) {
			// The null test before this chain is what keeps name.equals from throwing, and an
			// empty string skips the chain entirely. Branches are tried in order from "0" upward
			// and stop at the first equal literal. Every literal is distinct, so at most one can
			// match, and reordering them would change only how many comparisons run.
			if (name.equals("0")) {
				drawableicon = R.drawable.icon_0;
			} else if (name.equals("1")) {
				// Each branch only assigns the field; none returns early, so control always
				// reaches the single return at the end.
				drawableicon = R.drawable.icon_1;
			} else if (name.equals("2")) {
				drawableicon = R.drawable.icon_2;
			} else if (name.equals("3")) {
				drawableicon = R.drawable.icon_3;
			} else if (name.equals("4")) {
				drawableicon = R.drawable.icon_4;
			} else if (name.equals("5")) {
				drawableicon = R.drawable.icon_5;
			} else if (name.equals("6")) {
				drawableicon = R.drawable.icon_6;
			} else if (name.equals("7")) {
				drawableicon = R.drawable.icon_7;
			} else if (name.equals("8")) {
				drawableicon = R.drawable.icon_8;
			} else if (name.equals("9")) {
				drawableicon = R.drawable.icon_9;
			} else if (name.equals("10")) {
				// Two-digit literals start here. Because the whole string is compared, "10" never
				// matches the "1" branch above, and "1" never matches this one. For example, "42"
				// fails 42 comparisons ("0" through "41") and is set on the 43rd.
				drawableicon = R.drawable.icon_10;
			} else if (name.equals("11")) {
				drawableicon = R.drawable.icon_11;
			} else if (name.equals("12")) {
				drawableicon = R.drawable.icon_12;
			} else if (name.equals("13")) {
				drawableicon = R.drawable.icon_13;
			} else if (name.equals("14")) {
				drawableicon = R.drawable.icon_14;
			} else if (name.equals("15")) {
				drawableicon = R.drawable.icon_15;
			} else if (name.equals("16")) {
				drawableicon = R.drawable.icon_16;
			} else if (name.equals("17")) {
				drawableicon = R.drawable.icon_17;
			} else if (name.equals("18")) {
				drawableicon = R.drawable.icon_18;
			} else if (name.equals("19")) {
				drawableicon = R.drawable.icon_19;
			} else if (name.equals("20")) {
				drawableicon = R.drawable.icon_20;
			} else if (name.equals("21")) {
				drawableicon = R.drawable.icon_21;
			} else if (name.equals("22")) {
				drawableicon = R.drawable.icon_22;
			} else if (name.equals("23")) {
				drawableicon = R.drawable.icon_23;
			} else if (name.equals("24")) {
				drawableicon = R.drawable.icon_24;
			} else if (name.equals("25")) {
				drawableicon = R.drawable.icon_25;
			} else if (name.equals("26")) {
				drawableicon = R.drawable.icon_26;
			} else if (name.equals("27")) {
				drawableicon = R.drawable.icon_27;
			} else if (name.equals("28")) {
				drawableicon = R.drawable.icon_28;
			} else if (name.equals("29")) {
				drawableicon = R.drawable.icon_29;
			} else if (name.equals("30")) {
				drawableicon = R.drawable.icon_30;
			} else if (name.equals("31")) {
				drawableicon = R.drawable.icon_31;
			} else if (name.equals("32")) {
				drawableicon = R.drawable.icon_32;
			} else if (name.equals("33")) {
				drawableicon = R.drawable.icon_33;
			} else if (name.equals("34")) {
				drawableicon = R.drawable.icon_34;
			} else if (name.equals("35")) {
				drawableicon = R.drawable.icon_35;
			} else if (name.equals("36")) {
				drawableicon = R.drawable.icon_36;
			} else if (name.equals("37")) {
				drawableicon = R.drawable.icon_37;
			} else if (name.equals("38")) {
				drawableicon = R.drawable.icon_38;
			} else if (name.equals("39")) {
				drawableicon = R.drawable.icon_39;
			} else if (name.equals("40")) {
				drawableicon = R.drawable.icon_40;
			} else if (name.equals("41")) {
				drawableicon = R.drawable.icon_41;
			} else if (name.equals("42")) {
				drawableicon = R.drawable.icon_42;
			} else if (name.equals("43")) {
				drawableicon = R.drawable.icon_43;
			} else if (name.equals("44")) {
				drawableicon = R.drawable.icon_44;
			} else if (name.equals("45")) {
				drawableicon = R.drawable.icon_45;
			} else if (name.equals("46")) {
				drawableicon = R.drawable.icon_46;
			} else if (name.equals("47")) {
				drawableicon = R.drawable.icon_47;
			} else if (name.equals("48")) {
				drawableicon = R.drawable.icon_48;
			} else if (name.equals("49")) {
				drawableicon = R.drawable.icon_49;
			} else if (name.equals("50")) {
				drawableicon = R.drawable.icon_50;
			} else if (name.equals("51")) {
				drawableicon = R.drawable.icon_51;
			} else if (name.equals("52")) {
				drawableicon = R.drawable.icon_52;
			} else if (name.equals("53")) {
				drawableicon = R.drawable.icon_53;
			} else if (name.equals("54")) {
				drawableicon = R.drawable.icon_54;
			} else if (name.equals("55")) {
				drawableicon = R.drawable.icon_55;
			} else if (name.equals("56")) {
				drawableicon = R.drawable.icon_56;
			} else if (name.equals("57")) {
				drawableicon = R.drawable.icon_57;
			} else if (name.equals("58")) {
				drawableicon = R.drawable.icon_58;
			} else if (name.equals("59")) {
				drawableicon = R.drawable.icon_59;
			} else if (name.equals("60")) {
				drawableicon = R.drawable.icon_60;
			} else if (name.equals("61")) {
				drawableicon = R.drawable.icon_61;
			} else if (name.equals("62")) {
				drawableicon = R.drawable.icon_62;
			} else if (name.equals("63")) {
				drawableicon = R.drawable.icon_63;
			} else if (name.equals("64")) {
				drawableicon = R.drawable.icon_64;
			} else if (name.equals("65")) {
				drawableicon = R.drawable.icon_65;
			} else if (name.equals("66")) {
				drawableicon = R.drawable.icon_66;
			} else if (name.equals("67")) {
				drawableicon = R.drawable.icon_67;
			} else if (name.equals("68")) {
				drawableicon = R.drawable.icon_68;
			} else if (name.equals("69")) {
				drawableicon = R.drawable.icon_69;
			} else if (name.equals("70")) {
				drawableicon = R.drawable.icon_70;
			} else if (name.equals("71")) {
				drawableicon = R.drawable.icon_71;
			} else if (name.equals("72")) {
				drawableicon = R.drawable.icon_72;
			} else if (name.equals("73")) {
				drawableicon = R.drawable.icon_73;
			} else if (name.equals("74")) {
				drawableicon = R.drawable.icon_74;
			} else if (name.equals("75")) {
				drawableicon = R.drawable.icon_75;
			} else if (name.equals("76")) {
				drawableicon = R.drawable.icon_76;
			} else if (name.equals("77")) {
				drawableicon = R.drawable.icon_77;
			} else if (name.equals("78")) {
				drawableicon = R.drawable.icon_78;
			} else if (name.equals("79")) {
				drawableicon = R.drawable.icon_79;
			} else if (name.equals("80")) {
				drawableicon = R.drawable.icon_80;
			} else if (name.equals("81")) {
				drawableicon = R.drawable.icon_81;
			} else if (name.equals("82")) {
				drawableicon = R.drawable.icon_82;
			} else if (name.equals("83")) {
				drawableicon = R.drawable.icon_83;
			} else if (name.equals("84")) {
				drawableicon = R.drawable.icon_84;
			} else if (name.equals("85")) {
				drawableicon = R.drawable.icon_85;
			} else if (name.equals("86")) {
				drawableicon = R.drawable.icon_86;
			} else if (name.equals("87")) {
				drawableicon = R.drawable.icon_87;
			} else if (name.equals("88")) {
				drawableicon = R.drawable.icon_88;
			} else if (name.equals("89")) {
				drawableicon = R.drawable.icon_89;
			} else if (name.equals("90")) {
				drawableicon = R.drawable.icon_90;
			} else if (name.equals("91")) {
				drawableicon = R.drawable.icon_91;
			} else if (name.equals("92")) {
				drawableicon = R.drawable.icon_92;
			} else if (name.equals("93")) {
				drawableicon = R.drawable.icon_93;
			} else if (name.equals("94")) {
				drawableicon = R.drawable.icon_94;
			} else if (name.equals("95")) {
				drawableicon = R.drawable.icon_95;
			} else if (name.equals("96")) {
				drawableicon = R.drawable.icon_96;
			} else if (name.equals("97")) {
				drawableicon = R.drawable.icon_97;
			} else if (name.equals("98")) {
				drawableicon = R.drawable.icon_98;
			} else if (name.equals("99")) {
				drawableicon = R.drawable.icon_99;
			} else if (name.equals("100")) {
				// "100" is reached only after 100 failed comparisons, the longest path through the
				// chain. To support another name, add one more else-if here with its own literal
				// and R.drawable field; without one, that name keeps the 0 set at the top.
				drawableicon = R.drawable.icon_100;
			}
		}
		// This is icon_N for the current name, or 0 if the name matched nothing.
		return drawableicon;
	}
}
