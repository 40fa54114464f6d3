/*
 * Turns a numeric code string from "0" to "100" into the drawable resource id icon_n by testing it
 * against each literal in turn, storing the match in a static field and returning it.
 */
package com.pelvivel.appzzsr;

/**
 * Holds no instance state; its one method is static and reads and writes the static field below.
 */
public class IconUtils {

    /**
     * Static field shared by all calls. It keeps the last matched id and is reset to 0 at the
     * start of each call.
     */
    private static int drawableicon;
    /**
     * Accepts exactly "0" through "100", each mapping code n to R.drawable.icon_n. Matching uses
     * equals, so "05", " 5" or "+5" match nothing. An input that matches nothing, including null
     * or "", returns 0. Example: isIcon("7") gives icon_7, then isIcon("101") gives 0.
     */
    public static int isIcon(String aIcon) {
        // Without this reset an unmatched code would return whatever id the previous call had
        // stored, since the field outlives each call.
        drawableicon = 0;
        // Null and "" skip the whole chain, leaving the field at 0.
        if(null != aIcon && !"".equals(aIcon)){
            // Tests start at "0" and rise by one; a string equals at most one literal, so
            // reordering would only change how many equals calls run before a match, not the
            // result.
            if(aIcon.equals("0")){
                // Each branch only assigns the field and none returns early, so every path,
                // matched or not, reaches the single return at the end.
                drawableicon = R.drawable.icon_0;
            } else  if (aIcon.equals("1")){
                drawableicon = R.drawable.icon_1;
            } else if (aIcon.equals("2")){
                drawableicon = R.drawable.icon_2;
            } else  if (aIcon.equals("3")){
                drawableicon = R.drawable.icon_3;
            } else  if (aIcon.equals("4")){
                drawableicon = R.drawable.icon_4;
            } else  if (aIcon.equals("5")){
                drawableicon = R.drawable.icon_5;
            } else  if (aIcon.equals("6")){
                drawableicon = R.drawable.icon_6;
            } else  if (aIcon.equals("7")){
                drawableicon = R.drawable.icon_7;
            } else  if (aIcon.equals("8")){
                drawableicon = R.drawable.icon_8;
            } else  if (aIcon.equals("9")){
                drawableicon = R.drawable.icon_9;
            } else  if (aIcon.equals("10")){
                drawableicon = R.drawable.icon_10;
            } else  if (aIcon.equals("11")){
                drawableicon = R.drawable.icon_11;
            } else  if (aIcon.equals("12")){
                drawableicon = R.drawable.icon_12;
            } else  if (aIcon.equals("13")){
                drawableicon = R.drawable.icon_13;
            } else  if (aIcon.equals("14")){
                drawableicon = R.drawable.icon_14;
            } else  if (aIcon.equals("15")){
                drawableicon = R.drawable.icon_15;
            } else  if (aIcon.equals("16")){
                drawableicon = R.drawable.icon_16;
            } else  if (aIcon.equals("17")){
                drawableicon = R.drawable.icon_17;
            } else  if (aIcon.equals("18")){
                drawableicon = R.drawable.icon_18;
            } else  if (aIcon.equals("19")){
                drawableicon = R.drawable.icon_19;
            } else  if (aIcon.equals("20")){
                drawableicon = R.drawable.icon_20;
            } else  if (aIcon.equals("21")){
                drawableicon = R.drawable.icon_21;
            } else  if (aIcon.equals("22")){
                drawableicon = R.drawable.icon_22;
            } else  if (aIcon.equals("23")){
                drawableicon = R.drawable.icon_23;
            } else  if (aIcon.equals("24")){
                drawableicon = R.drawable.icon_24;
            } else  if (aIcon.equals("25")){
                drawableicon = R.drawable.icon_25;
            } else  if (aIcon.equals("26")){
                drawableicon = R.drawable.icon_26;
            } else  if (aIcon.equals("27")){
                drawableicon = R.drawable.icon_27;
            } else  if (aIcon.equals("28")){
                drawableicon = R.drawable.icon_28;
            } else  if (aIcon.equals("29")){
                drawableicon = R.drawable.icon_29;
            } else  if (aIcon.equals("30")){
                drawableicon = R.drawable.icon_30;
            } else  if (aIcon.equals("31")){
                drawableicon = R.drawable.icon_31;
            } else  if (aIcon.equals("32")){
                drawableicon = R.drawable.icon_32;
            } else  if (aIcon.equals("33")){
                drawableicon = R.drawable.icon_33;
            } else  if (aIcon.equals("34")){
                drawableicon = R.drawable.icon_34;
            } else  if (aIcon.equals("35")){
                drawableicon = R.drawable.icon_35;
            } else  if (aIcon.equals("36")){
                drawableicon = R.drawable.icon_36;
            } else  if (aIcon.equals("37")){
                drawableicon = R.drawable.icon_37;
            } else  if (aIcon.equals("38")){
                drawableicon = R.drawable.icon_38;
            } else  if (aIcon.equals("39")){
                drawableicon = R.drawable.icon_39;
            } else  if (aIcon.equals("40")){
                drawableicon = R.drawable.icon_40;
            } else  if (aIcon.equals("41")){
                drawableicon = R.drawable.icon_41;
            } else  if (aIcon.equals("42")){
                drawableicon = R.drawable.icon_42;
            } else  if (aIcon.equals("43")){
                drawableicon = R.drawable.icon_43;
            } else  if (aIcon.equals("44")){
                drawableicon = R.drawable.icon_44;
            } else  if (aIcon.equals("45")){
                drawableicon = R.drawable.icon_45;
            } else  if (aIcon.equals("46")){
                drawableicon = R.drawable.icon_46;
            } else  if (aIcon.equals("47")){
                drawableicon = R.drawable.icon_47;
            } else  if (aIcon.equals("48")){
                drawableicon = R.drawable.icon_48;
            } else  if (aIcon.equals("49")){
                drawableicon = R.drawable.icon_49;
            } else  if (aIcon.equals("50")){
                drawableicon = R.drawable.icon_50;
            } else  if (aIcon.equals("51")){
                drawableicon = R.drawable.icon_51;
            } else  if (aIcon.equals("52")){
                drawableicon = R.drawable.icon_52;
            } else  if (aIcon.equals("53")){
                drawableicon = R.drawable.icon_53;
            } else  if (aIcon.equals("54")){
                drawableicon = R.drawable.icon_54;
            } else  if (aIcon.equals("55")){
                drawableicon = R.drawable.icon_55;
            } else  if (aIcon.equals("56")){
                drawableicon = R.drawable.icon_56;
            } else  if (aIcon.equals("57")){
                drawableicon = R.drawable.icon_57;
            } else  if (aIcon.equals("58")){
                drawableicon = R.drawable.icon_58;
            } else  if (aIcon.equals("59")){
                drawableicon = R.drawable.icon_59;
            } else  if (aIcon.equals("60")){
                drawableicon = R.drawable.icon_60;
            } else  if (aIcon.equals("61")){
                drawableicon = R.drawable.icon_61;
            } else  if (aIcon.equals("62")){
                drawableicon = R.drawable.icon_62;
            } else  if (aIcon.equals("63")){
                drawableicon = R.drawable.icon_63;
            } else  if (aIcon.equals("64")){
                drawableicon = R.drawable.icon_64;
            } else  if (aIcon.equals("65")){
                drawableicon = R.drawable.icon_65;
            } else  if (aIcon.equals("66")){
                drawableicon = R.drawable.icon_66;
            } else  if (aIcon.equals("67")){
                drawableicon = R.drawable.icon_67;
            } else  if (aIcon.equals("68")){
                drawableicon = R.drawable.icon_68;
            } else  if (aIcon.equals("69")){
                drawableicon = R.drawable.icon_69;
            } else  if (aIcon.equals("70")){
                drawableicon = R.drawable.icon_70;
            } else  if (aIcon.equals("71")){
                drawableicon = R.drawable.icon_71;
            } else  if (aIcon.equals("72")){
                drawableicon = R.drawable.icon_72;
            } else  if (aIcon.equals("73")){
                drawableicon = R.drawable.icon_73;
            } else  if (aIcon.equals("74")){
                drawableicon = R.drawable.icon_74;
            } else  if (aIcon.equals("75")){
                drawableicon = R.drawable.icon_75;
            } else  if (aIcon.equals("76")){
                drawableicon = R.drawable.icon_76;
            } else  if (aIcon.equals("77")){
                drawableicon = R.drawable.icon_77;
            } else  if (aIcon.equals("78")){
                drawableicon = R.drawable.icon_78;
            } else  if (aIcon.equals("79")){
                drawableicon = R.drawable.icon_79;
            } else  if (aIcon.equals("80")){
                drawableicon = R.drawable.icon_80;
            } else  if (aIcon.equals("81")){
                drawableicon = R.drawable.icon_81;
            } else  if (aIcon.equals("82")){
                drawableicon = R.drawable.icon_82;
            } else  if (aIcon.equals("83")){
                drawableicon = R.drawable.icon_83;
            } else  if (aIcon.equals("84")){
                drawableicon = R.drawable.icon_84;
            } else  if (aIcon.equals("85")){
                drawableicon = R.drawable.icon_85;
            } else  if (aIcon.equals("86")){
                drawableicon = R.drawable.icon_86;
            } else  if (aIcon.equals("87")){
                drawableicon = R.drawable.icon_87;
            } else  if (aIcon.equals("88")){
                drawableicon = R.drawable.icon_88;
            } else  if (aIcon.equals("89")){
                drawableicon = R.drawable.icon_89;
            } else  if (aIcon.equals("90")){
                drawableicon = R.drawable.icon_90;
            } else  if (aIcon.equals("91")){
                drawableicon = R.drawable.icon_91;
            } else  if (aIcon.equals("92")){
                drawableicon = R.drawable.icon_92;
            } else  if (aIcon.equals("93")){
                drawableicon = R.drawable.icon_93;
            } else  if (aIcon.equals("94")){
                drawableicon = R.drawable.icon_94;
            } else  if (aIcon.equals("95")){
                drawableicon = R.drawable.icon_95;
            } else  if (aIcon.equals("96")){
                drawableicon = R.drawable.icon_96;
            } else  if (aIcon.equals("97")){
                drawableicon = R.drawable.icon_97;
            } else  if (aIcon.equals("98")){
                drawableicon = R.drawable.icon_98;
            } else  if (aIcon.equals("99")){
                drawableicon = R.drawable.icon_99;
            } else  if (aIcon.equals("100")){
                drawableicon = R.drawable.icon_100;
            }
        }
        // Returns the shared field, which holds 0 when the input matched nothing.
        return drawableicon;
    }
}
