/*
 * Static string checks: emptiness, phone-number shape and masking, and dotted version comparison.
 * isNewVersion relies on isEmpty.
 */
package com.galvovo.dialog;

public class StringUtils {

  public static boolean isEmpty(String str) {
    return str == null || str.length() == 0;
  }

  /**
   * A mainland mobile number: 11 digits starting with 1.
   */
  public static boolean isPhoneNumber(String str) {
    // matches needs the whole string to fit, so surrounding spaces fail.
    return str != null && str.matches("1\\d{10}");
  }

  /**
   * Hides the middle digits of a phone number: 13812345678 gives 138****5678.
   */
  public static String maskPhone(String phone) {
    // Assumes a phone of at least four characters; shorter text throws.
    return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
  }

  /**
   * Whether the server's dotted version is above the local one, part by part as numbers
   * (1.10 is above 1.9; a missing part counts as 0). False when the server gives none.
   */
  public static boolean isNewVersion(String local, String server) {
    if (isEmpty(server)) {
      return false;
    }
    String[] l = local.split("\\.");
    String[] s = server.split("\\.");
    for (int i = 0; i < Math.max(l.length, s.length); i++) {
      // A part that isn't a number, such as 1.2a, throws NumberFormatException; equal versions
      // like 1.2 and 1.2.0 give false.
      int lv = i < l.length ? Integer.parseInt(l[i].trim()) : 0;
      int sv = i < s.length ? Integer.parseInt(s[i].trim()) : 0;
      if (sv != lv) {
        return sv > lv;
      }
    }
    return false;
  }
}
