/*
 * Plain JUnit tests of DensityUtils.fromJson and of StringUtils rules, run without Android.
 * Envelope and Item are the target beans. Envelope uses public fields; Item uses private fields
 * with snake_case getters and setters that match the JSON keys.
 */
package com.galvovo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONException;

import org.junit.Test;

import java.util.List;

public class JsonAndStringRulesTest {

  public static class Envelope {
    public String code;
    /**
     * A JSON object under this key is kept as its text, as the first test checks.
     */
    public String data;
    public Item item;
    public List<Item> list;
  }

  public static class Item {
    private String new_version;
    private int has_upgrade;

    public String getNew_version() {
      return new_version;
    }

    public void setNew_version(String v) {
      new_version = v;
    }

    public int getHas_upgrade() {
      return has_upgrade;
    }

    public void setHas_upgrade(int v) {
      has_upgrade = v;
    }
  }

  @Test
  public void fromJsonFillsNestedBeansListsAndKeepsObjectAsText() {
    Envelope e = DensityUtils.fromJson("{\"code\":\"0\",\"data\":{\"item\":{\"uid\":7}},"
        + "\"item\":{\"new_version\":\"1.2.0\",\"has_upgrade\":1},"
        + "\"list\":[{\"new_version\":\"a\"},{\"new_version\":\"b\"}]}", Envelope.class);
    assertEquals("0", e.code);
    assertEquals("1.2.0", e.item.getNew_version());
    assertEquals(1, e.item.getHas_upgrade());
    assertEquals("b", e.list.get(1).getNew_version());
    // The nested object comes back as compact JSON text in a String field.
    assertEquals("{\"item\":{\"uid\":7}}", e.data);
  }

  @Test
  public void fromJsonThrowsOnBadJsonAndGivesNullForNone() {
    // null and empty input give null instead of throwing.
    assertNull(DensityUtils.fromJson(null, Envelope.class));
    assertNull(DensityUtils.fromJson("", Envelope.class));
    try {
      // Non-JSON text such as an HTML error page throws fastjson's JSONException.
      DensityUtils.fromJson("<html>502</html>", Envelope.class);
      fail();
    } catch (JSONException expected) {
    }
  }

  @Test
  public void stringRules() {
    assertTrue(StringUtils.isEmpty(null));
    assertTrue(StringUtils.isEmpty(""));
    // Whitespace counts as content.
    assertFalse(StringUtils.isEmpty(" "));

    assertTrue(StringUtils.isPhoneNumber("13812345678"));
    // An 11-digit number must start with 1, and 10 digits fail.
    assertFalse(StringUtils.isPhoneNumber("23812345678"));
    assertFalse(StringUtils.isPhoneNumber("1381234567"));
    assertFalse(StringUtils.isPhoneNumber(null));

    // The middle four digits are masked: 138, then ****, then 5678.
    assertEquals("138****5678", StringUtils.maskPhone("13812345678"));

    assertTrue(StringUtils.isNewVersion("1.0.0", "1.0.1"));
    // Parts compare as numbers, so 10 is greater than 9. A shorter version loses to one with an
    // extra part, so 1.0 < 1.0.1.
    assertTrue(StringUtils.isNewVersion("1.9", "1.10"));
    assertTrue(StringUtils.isNewVersion("1.0", "1.0.1"));
    assertFalse(StringUtils.isNewVersion("1.0.0", "1.0.0"));
    assertFalse(StringUtils.isNewVersion("2.0.0", "1.9.9"));
    // A null candidate gives false.
    assertFalse(StringUtils.isNewVersion("1.0.0", null));
  }
}
